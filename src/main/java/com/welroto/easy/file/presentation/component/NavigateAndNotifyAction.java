/*
 * Runs two steps as one no-argument action: it passes navController and route to
 * navigateIfNotCurrent, then reports index to callback as a boxed Integer.
 */
package com.welroto.easy.file.presentation.component;

import androidx.navigation.NavHostController;

import com.welroto.easy.file.utils.NavigateIfNotCurrentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigateAndNotifyAction
implements Function0 {
    public final NavHostController navController;
    public final String route;
    public final Function1 callback;
    public final int index;

    public NavigateAndNotifyAction(NavHostController navController, String route, Function1 callback, int index) {
        this.navController = navController;
        this.route = route;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Navigation is requested first, so callback runs only after the navigateIfNotCurrent call
        // has returned.
        NavigateIfNotCurrentKt.navigateIfNotCurrent(this.navController, this.route);
        Integer n = this.index;
        this.callback.invoke(n);
        return Unit.INSTANCE;
    }
}
