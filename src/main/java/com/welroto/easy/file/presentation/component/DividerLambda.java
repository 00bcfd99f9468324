/*
 * Captures a Modifier plus the changed and defaults masks, and on invoke calls DividerKt.Divider
 * again with them and the given Composer.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DividerLambda
implements Function2 {
    public final Modifier modifier;
    public final int defaults;
    public final int changed;

    public DividerLambda(Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        // Setting the lowest bit with changed | 1 turns a stored 4 into 5 before
        // updateChangedFlags adjusts it.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DividerKt.Divider(this.modifier, composer, n, this.defaults);
        return Unit.INSTANCE;
    }
}
