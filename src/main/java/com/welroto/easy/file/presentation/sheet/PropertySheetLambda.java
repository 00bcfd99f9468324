/*
 * Captures the arguments of a PropertySheet call, including its changed and defaults bit masks.
 * When invoked with a Composer, it calls PropertySheetKt.PropertySheet again with them and returns
 * Unit.
 */
package com.welroto.easy.file.presentation.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PropertySheetLambda implements Function2 {
    public final boolean expanded;
    public final Object target;

    public final boolean value;

    public final Function0 onDismiss;
    public final int changed;

    public final int defaults;

    public PropertySheetLambda(boolean expanded, Object target, boolean value, Function0 onDismiss, int changed, int defaults) {
        this.expanded = expanded;
        this.target = target;
        this.value = value;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // changed | 1 sets the lowest bit before updateChangedFlags sees it, so 6 becomes 7 and 7
        // stays 7; defaults is passed through unchanged.
        PropertySheetKt.PropertySheet(this.expanded, this.target, this.value, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
