/*
 * current is fixed when the handler is built, so every call compares against that same value, not
 * against the last value forwarded. The Boolean result tells the caller whether function ran.
 */
package com.welroto.easy.file.seeker;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

public final class SeekerValueChangeHandler implements Function1 {
    public final ClosedFloatingPointRange range;
    public final float current;
    public final Function1 function;

    public SeekerValueChangeHandler(ClosedFloatingPointRange range, float current, Function1 function) {
        this.range = range;
        this.current = current;
        this.function = function;
    }

    // Clamps the new value into the range and reports it only when it differs from the current one.
    @Override
    public final Object invoke(Object newValue) {
        float n = (Float) newValue;
        ClosedRange bounds = this.range;
        // coerceIn throws IllegalArgumentException when the range's start is greater than its end,
        // so the handler relies on a range with start less than or equal to end.
        Object coerced = Float.valueOf(RangesKt.coerceIn(n, ((Number) bounds.getStart()).floatValue(), ((Number) bounds.getEndInclusive()).floatValue()));
        // With range 0..10 and current 10, an input of 12 clamps to 10 and returns false without
        // calling function; an input of 7 is passed on as 7 and returns true.
        if (((Number) coerced).floatValue() == this.current) {
            return Boolean.FALSE;
        }
        this.function.invoke(coerced);
        return Boolean.TRUE;
    }
}
