/*
 * Captures a checked state, a Modifier and two int masks, and on invoke calls CheckBoxKt.CheckBox
 * again with them, so the checkbox can be recomposed with the values it was last called with.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckBoxLambda
implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final int defaults;
    public final int changed;

    public CheckBoxLambda(boolean checked, Modifier modifier, int changed, int defaults) {
        this.checked = checked;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        // defaults is passed last, after the flag word; the constructor takes changed before
        // defaults, and swapping them there would hand CheckBox the wrong mask.
        CheckBoxKt.CheckBox(this.checked, modifier, composer, n, defaults);
        return Unit.INSTANCE;
    }
}
