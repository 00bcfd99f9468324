/*
 * An immutable set of seeker sizes kept as plain Float values treated as dp. It has value equality
 * for Compose skipping and a composable helper that exposes the thumb height as Dp state.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp

@Immutable
class DefaultSeekerDimensions(
    override val trackHeight: Float,
    override val tickSize: Float,
    override val thumbWidth: Float,
    override val thumbHeight: Float,
) : SeekerDimensions {

    /**
     * rememberUpdatedState keeps one State across recompositions and refreshes its value to the
     * current thumbHeight on each recomposition, so readers see new sizes without getting a new
     * State.
     */
    @Composable
    fun rememberThumbHeight(): State<Dp> = rememberUpdatedState(Dp(thumbHeight))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DefaultSeekerDimensions

        // Each pair is wrapped in Dp before comparing, and every one of the four fields must
        // match.
        if (Dp(trackHeight) != Dp(other.trackHeight)) return false
        if (Dp(tickSize) != Dp(other.tickSize)) return false
        if (Dp(thumbWidth) != Dp(other.thumbWidth)) return false
        if (Dp(thumbHeight) != Dp(other.thumbHeight)) return false

        return true
    }

    /**
     * Hashes the four raw Floats, the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = trackHeight.hashCode()
        result = 31 * result + tickSize.hashCode()
        result = 31 * result + thumbWidth.hashCode()
        result = 31 * result + thumbHeight.hashCode()
        return result
    }

}
