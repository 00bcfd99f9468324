/*
 * Captures a width and on invoke calls RadarScreenKt.RadarScreen again with it, starting from the
 * constant flag word 1, so every invoke passes the same arguments.
 */
package com.welroto.easy.file.presentation.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RadarWidthLambda
implements Function2 {
    public final float width;

    public RadarWidthLambda(float width, int changed) {
        this.width = width;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        RadarScreenKt.RadarScreen(this.width, composer, n);
        return Unit.INSTANCE;
    }
}
