/*
 * Maps a seeker value to a pixel offset within a given width.
 */
package com.welroto.easy.file.seeker

import kotlin.ranges.ClosedFloatingPointRange

internal fun valueToPx(
    v: Float,
    width: Float,
    valueRange: ClosedFloatingPointRange<Float>,
): Float {
    // Clamps first, then scales. For example, range 0..200, v=50 and width 400 give 25 percent,
    // which is 100 px.
    val rangeSpan = valueRange.endInclusive - valueRange.start
    val value = v.coerceIn(valueRange.start, valueRange.endInclusive)
    val percentRange = value - valueRange.start
    val percent = (percentRange * 100) / rangeSpan
    return (percent * width / 100)
}
