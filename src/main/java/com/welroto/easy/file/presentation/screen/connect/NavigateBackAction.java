/*
 * Wraps a back navigation as a no-argument action. Every id, including any unlisted one, does the
 * same thing: it pops the NavController's back stack once.
 */
package com.welroto.easy.file.presentation.screen.connect;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0<Unit> {
    public final int $$parentRegistryId;
    public final NavController $navController;

    public NavigateBackAction(NavController navController, int id) {
        this.$$parentRegistryId = id;
        this.$navController = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.$$parentRegistryId) {
            case 0:
                // The Boolean result of popBackStack is dropped, so running the action with
                // nothing to pop simply has no effect.
                this.$navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.$navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.$navController.popBackStack();
                return Unit.INSTANCE;
        }
    }

}
