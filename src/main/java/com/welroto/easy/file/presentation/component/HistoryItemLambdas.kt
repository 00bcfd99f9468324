/*
 * Holds a one-line small text saying the file does not exist. It is typed with an
 * AnimatedVisibilityScope receiver so it can be passed directly as the content of an
 * AnimatedVisibility.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.ui.theme.colorOutlineLight

val fileNotExistLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        modifier = Modifier,
        text = " File not exist",
        color = colorOutlineLight,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        maxLines = 1
    )
}
