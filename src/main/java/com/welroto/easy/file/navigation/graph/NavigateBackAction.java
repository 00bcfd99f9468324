package com.welroto.easy.file.navigation.graph;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0 {

    @Override
    public final Object invoke() {
        this.navController.d();
        return Unit.INSTANCE;
    }

    public NavigateBackAction(NavHostController navHostController) {
        super();

        this.navController = navHostController;
    }

    public final NavHostController navController;
}
