/*
 * Holds the arguments of a Seeker call and, when invoked with a Composer, calls SeekerKt.Seeker
 * again with the same modifier, bounds, progress values, colors, dimensions and interaction
 * source, returning Unit. The constructor's changed argument is not kept; Seeker receives two
 * fixed flag words instead.
 */
package com.welroto.easy.file.seeker;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekerContentLambda implements Function2 {
    public final List list;
    public final Modifier modifier;
    public final float start;
    public final float end;
    public final float progress;

    public final float secondaryProgress;

    public final boolean flag;

    public final float value;
    public final DefaultSeekerColor colors;

    public final DefaultSeekerDimensions dimensions;
    public final MutableInteractionSource interactionSource;

    /**
     * The parameters follow Seeker's own order (value, then flag, then list), which differs from
     * the order the fields are declared in; callers must follow this parameter list.
     */
    public SeekerContentLambda(Modifier modifier, float start, float end, float progress, float secondaryProgress, float value, boolean flag, List list, DefaultSeekerColor colors, DefaultSeekerDimensions dimensions, MutableInteractionSource interactionSource, int changed) {
        this.modifier = modifier;
        this.start = start;
        this.end = end;
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.value = value;
        this.flag = flag;
        this.list = list;
        this.colors = colors;
        this.dimensions = dimensions;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Both flag words are computed from the constants 1 and 0, so they are the same on every
        // invocation whatever flags is passed in.
        SeekerKt.Seeker(this.modifier, this.start, this.end, this.progress, this.secondaryProgress, this.value, this.flag, this.list, this.colors, this.dimensions, this.interactionSource, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(0 + 1), RecomposeScopeImplKt.updateChangedFlags(0));
        return Unit.INSTANCE;
    }
}
