/*
 * Pixel-space form of a segment: its name, start and end offsets in px, and packed color. It has
 * value equality and a readable toString.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class SegmentPxs(
    val name: String,
    val startPx: Float,
    val endPx: Float,
    val color: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentPxs) return false

        if (name != other.name) return false
        // Float compareTo makes NaN equal to itself and separates 0f from -0f, which keeps it
        // consistent with the Float hashCodes used below.
        if (startPx.compareTo(other.startPx) != 0) return false
        if (endPx.compareTo(other.endPx) != 0) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + startPx.hashCode()
        result = 31 * result + endPx.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    /**
     * Rebuilds a Color from the packed Long bits for display only.
     */
    override fun toString(): String =
        "SegmentPxs(name=$name, startPx=$startPx, endPx=$endPx, color=${Color(color.toULong())})"
}
