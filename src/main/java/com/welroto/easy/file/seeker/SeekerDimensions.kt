/*
 * Contract for seeker sizes, given as plain Floats rather than Dp.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.Stable

@Stable
interface SeekerDimensions {
    val trackHeight: Float
    val tickSize: Float
    val thumbWidth: Float
    val thumbHeight: Float
}
