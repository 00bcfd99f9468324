/*
 * Captures an index, a flag and two callbacks and, when invoked with a Composer, passes them back
 * into BottomNavKt.BottomNav so that bottom bar can be recomposed with the same inputs.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomNavLambda
implements Function2 {
    public final boolean flag;
    public final Function0 action;
    public final Function1 callback;
    public final int index;

    public BottomNavLambda(int index, boolean flag, Function0 action, Function1 callback, int changed) {
        this.index = index;
        this.flag = flag;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        // updateChangedFlags is given the constant 1 here, so the flag word handed to BottomNav is
        // the same on every invoke.
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 action = this.action;
        Function1 callback = this.callback;
        BottomNavKt.BottomNav(this.index, this.flag, action, callback, composer, n);
        return Unit.INSTANCE;
    }
}
