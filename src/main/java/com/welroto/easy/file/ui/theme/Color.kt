/*
 * Declares the app's color constants as ARGB hex values. The pale set feeds the dark scheme and
 * the deep set the light scheme, and the translucent values copy an existing color with a new
 * alpha, such as colorBackdrop at 0.8.
 */
package com.welroto.easy.file.ui.theme

import androidx.compose.ui.graphics.Color

val colorPrimaryPale = Color(0xFFD0BCFF)
val colorSecondaryPale = Color(0xFFCCC2DC)
val colorTertiaryPale = Color(0xFFEFB8C8)

val colorPrimaryDeep = Color(0xFF6650A4)
val colorSecondaryDeep = Color(0xFF625B71)
val colorTertiaryDeep = Color(0xFF7D5260)

val colorWhite = Color(0xFFFFFFFF)
val colorSurfaceDark = Color(0xFF5559FF)
val colorBackdrop = Color(0xFF413E44)
val colorTranslucentLow = Color.DarkGray.copy(0.1f)
val colorTranslucentHigh = colorBackdrop.copy(0.8f)

val colorOutlineLight = Color(0xFFBC25FF)
val colorOnSurfaceMuted = Color(0xFF676D75)
val colorErrorSoft = Color(0xFFA5A5A5)

val playerProgressColor = Color(0xFFFF2D55)
val playerTrackColor = Color.White.copy(alpha = 0.4f)
