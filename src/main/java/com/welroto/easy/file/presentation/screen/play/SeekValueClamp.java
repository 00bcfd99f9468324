/*
 * Keeps a seek value within 0 to $maxValue before handing it to the wrapped callback.
 */
package com.welroto.easy.file.presentation.screen.play;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class SeekValueClamp implements Function1 {
    public final float $maxValue;
    public final Function1<? super Float, Unit> $onSeek;

    public SeekValueClamp(float f, Function1<? super Float, Unit> function1) {
        this.$maxValue = f;
        this.$onSeek = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, with a max of 90000, an input of 95000 becomes 90000 and -20 becomes 0.
        // coerceIn throws IllegalArgumentException if the max is below 0.
        float clampedValue = RangesKt.coerceIn(((Number) obj).floatValue(), 0.0f, this.$maxValue);
        this.$onSeek.invoke(clampedValue);
        return Unit.INSTANCE;
    }
}
