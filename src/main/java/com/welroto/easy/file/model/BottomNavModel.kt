/*
 * Holds a title, an integer icon, and the colors for selected and unselected states.
 */
package com.welroto.easy.file.model

import androidx.compose.ui.graphics.Color

data class BottomNavModel(
    val title: String,
    val icon: Int,
    val selectColor : Color,
    val unSelectColor : Color
)
