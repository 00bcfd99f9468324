/*
 * Captures a width, a height and a changed mask, and on invoke calls RadarScreenKt.RadarCanvas
 * again with them and the given Composer.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadarSizeLambda
implements Function2 {
    public final float width;
    public final float height;
    public final int changed;

    public RadarSizeLambda(float width, float height, int changed) {
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        // changed | 1 sets the lowest bit, so a stored 2 becomes 3 before updateChangedFlags
        // adjusts it.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RadarScreenKt.RadarCanvas(this.width, this.height, composer, n);
        return Unit.INSTANCE;
    }
}
