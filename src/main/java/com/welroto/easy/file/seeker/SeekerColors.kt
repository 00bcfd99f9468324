/*
 * Contract for seeker colors as raw Long color values; @Stable lets Compose rely on equals.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.Stable

@Stable
interface SeekerColors {
    val activeColor: Long
    val inactiveColor: Long
    val thumbColor: Long
    val disabledActiveColor: Long
    val disabledInactiveColor: Long
    val disabledThumbColor: Long
    val tickColor: Long
}
