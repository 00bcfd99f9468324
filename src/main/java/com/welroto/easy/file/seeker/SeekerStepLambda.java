/*
 * Holds the arguments of a SeekerStep call, including its changed bit mask. When invoked with a
 * Composer, it calls SeekerKt.SeekerStep again with them and returns Unit.
 */
package com.welroto.easy.file.seeker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeekerStepLambda implements Function2 {
    public final Modifier modifier;
    public final boolean flag;
    public final List list;

    public final DefaultSeekerColor colors;
    public final float start;

    public final float end;

    public final float progress;

    public final float secondaryProgress;

    public final DefaultSeekerDimensions dimensions;
    public final int changed;

    /**
     * Arguments are stored in the same order SeekerStep takes them, with changed last.
     */
    public SeekerStepLambda(Modifier modifier, boolean flag, List list, DefaultSeekerColor colors, float start, float end, float progress, float secondaryProgress, DefaultSeekerDimensions dimensions, int changed) {
        this.modifier = modifier;
        this.flag = flag;
        this.list = list;
        this.colors = colors;
        this.start = start;
        this.end = end;
        this.progress = progress;
        this.secondaryProgress = secondaryProgress;
        this.dimensions = dimensions;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // changed | 1 sets the lowest bit before updateChangedFlags, so 4 becomes 5. The incoming
        // flags value is only cast to Integer and is otherwise unused.
        SeekerKt.SeekerStep(this.modifier, this.flag, this.list, this.colors, this.start, this.end, this.progress, this.secondaryProgress, this.dimensions, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
