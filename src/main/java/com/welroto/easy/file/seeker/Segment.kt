/*
 * A named, colored segment that starts at a value along the seeker, with value equality and a
 * readable toString. EMPTY is a shared default instance.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class Segment {
    /**
     * These properties have fixed initial values and no constructor parameters, so all Segment
     * instances compare equal.
     */
    val name: String = ""
    val start: Float = 0f
    /**
     * Stores the packed bits of Color.Unspecified as a Long; toString turns them back into a Color
     * through toULong.
     */
    val color: Long = Color.Unspecified.value.toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Segment) return false

        if (name != other.name) return false
        // compareTo makes NaN equal to itself and tells 0f apart from -0f, which matches
        // Float.hashCode.
        if (start.compareTo(other.start) != 0) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String =
        "Segment(name=$name, start=$start, color=${Color(color.toULong())})"

    companion object {
        val EMPTY= Segment()
    }
}
