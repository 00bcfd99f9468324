/*
 * Holds the arguments of a SeekerRange call and, when invoked with a Composer, calls
 * SeekerKt.SeekerRange again with them and returns Unit. Besides the seeker state and progress
 * values, it carries a closed float value range and a Function1 callback, and passes both through
 * untouched.
 */
package com.welroto.easy.file.seeker;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SeekerRangeLambda implements Function2 {
    public final Modifier modifier;
    public final SeekerState state;
    public final float progress;
    public final float secondaryProgress;
    public final ClosedFloatingPointRange valueRange;
    public final float value;
    public final Function1 function;
    /**
     * Because the field is typed as EmptyList, only Kotlin's empty-list singleton fits here, so
     * SeekerRange always receives an empty list from this class.
     */
    public final EmptyList list;
    public final boolean flag;
    public final DefaultSeekerColor colors;

    public final DefaultSeekerDimensions dimensions;
    public final MutableInteractionSource interactionSource;

    /**
     * The changed parameter is accepted but not stored, so it has no effect on the call made by
     * invoke.
     */
    public SeekerRangeLambda(Modifier modifier, SeekerState state, float progress, float secondaryProgress, ClosedFloatingPointRange valueRange, float value, Function1 function, EmptyList list, boolean flag, DefaultSeekerColor colors, DefaultSeekerDimensions dimensions, MutableInteractionSource interactionSource, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.valueRange = valueRange;
        this.value = value;
        this.function = function;
        this.list = list;
        this.flag = flag;
        this.colors = colors;
        this.dimensions = dimensions;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Both flag words come from the constants 1 and 0, never from the incoming flags.
        SeekerKt.SeekerRange(this.modifier, this.state, this.progress, this.secondaryProgress, this.valueRange, this.value, this.function, this.list, this.flag, this.colors, this.dimensions, this.interactionSource, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(0 + 1), RecomposeScopeImplKt.updateChangedFlags(0));
        return Unit.INSTANCE;
    }
}
