/*
 * Defines a flat tab indicator bar of fixed width and height in colorSurfaceDark. It is typed with
 * an AnimatedVisibilityScope receiver so it can be the content of an AnimatedVisibility that shows
 * or hides it.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorSurfaceDark

val tabIndicatorLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    val height = dimensionResource(id = R.dimen.dp_4)
    Box(
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.dp_60), height)
            .background(colorSurfaceDark, RoundedCornerShape(0.dp))
    )
}
