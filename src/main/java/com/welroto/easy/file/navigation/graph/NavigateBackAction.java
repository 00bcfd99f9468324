/*
 * No-argument callback that pops the top destination off the held NavHostController's back stack
 * and returns Unit; the boolean that popBackStack returns is dropped, so a failed pop goes
 * unreported.
 */
package com.welroto.easy.file.navigation.graph;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        this.navController.popBackStack();
        return Unit.INSTANCE;
    }

    public NavigateBackAction(NavHostController navHostController) {
        super();

        this.navController = navHostController;
    }

    public final NavHostController navController;
}
