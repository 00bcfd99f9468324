/*
 * Two fixed-size gaps for Compose layouts. The Int argument is read as dp, so SpacerWidth(11)
 * leaves 11 dp of horizontal space.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Horizontal gap of [size] dp (SpacerLambda any variant other than 0). */
@Composable
fun SpacerWidth(size: Int) {
    Spacer(modifier = Modifier.width(size.dp))
}

/** Vertical gap of [size] dp (SpacerLambda variant 0). */
@Composable
fun SpacerHeight(size: Int) {
    // SearchItem uses SpacerHeight(4) to separate the name from the size.
    Spacer(modifier = Modifier.height(size.dp))
}
