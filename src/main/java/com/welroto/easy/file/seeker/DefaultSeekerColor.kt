/*
 * An immutable set of seeker colors stored as raw Long values. Its value equality lets Compose
 * skip recomposition when an equal instance is passed again.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.Immutable

@Immutable
class DefaultSeekerColor(
    override val activeColor: Long,
    override val inactiveColor: Long,
    override val thumbColor: Long,
    override val disabledActiveColor: Long,
    override val disabledInactiveColor: Long,
    override val disabledThumbColor: Long,
    override val tickColor: Long,
) : SeekerColors {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so another SeekerColors implementation with
        // identical values never compares equal.
        if (other == null || this::class != other::class) return false

        other as DefaultSeekerColor

        // Compares each of the seven color fields in turn and stops at the first mismatch.
        if (activeColor != other.activeColor) return false
        if (inactiveColor != other.inactiveColor) return false
        if (thumbColor != other.thumbColor) return false
        if (disabledActiveColor != other.disabledActiveColor) return false
        if (disabledInactiveColor != other.disabledInactiveColor) return false
        if (disabledThumbColor != other.disabledThumbColor) return false
        if (tickColor != other.tickColor) return false

        return true
    }

    /**
     * Folds the same seven fields that equals checks, using the multiply-by-31 scheme, so equal
     * instances always hash equally.
     */
    override fun hashCode(): Int {
        var result = activeColor.hashCode()
        result = 31 * result + inactiveColor.hashCode()
        result = 31 * result + thumbColor.hashCode()
        result = 31 * result + disabledActiveColor.hashCode()
        result = 31 * result + disabledInactiveColor.hashCode()
        result = 31 * result + disabledThumbColor.hashCode()
        result = 31 * result + tickColor.hashCode()
        return result
    }


}
