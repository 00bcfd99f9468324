/*
 * Captures a SeekBar call's position, total and progress callback so the call can be replayed as a
 * Function2 that takes a Composer. Unlike ControlOverlayContent, this class does not keep the
 * trailing constructor int, and the changed mask it passes is always updateChangedFlags(1).
 */
package com.welroto.easy.file.presentation.screen.play;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeekBarContent implements Function2 {
    public final float $totalMs;
    public final Function1<? super Float, Unit> $onProgressChange;
    public final long $positionMs;

    public SeekBarContent(long positionMs, float totalMs, Function1<? super Float, Unit> function1, int i) {
        this.$positionMs = positionMs;
        this.$totalMs = totalMs;
        this.$onProgressChange = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(1);
        SeekBarKt.SeekBar(this.$positionMs, this.$totalMs, this.$onProgressChange, composer, $dirty);
        return Unit.INSTANCE;
    }

}
