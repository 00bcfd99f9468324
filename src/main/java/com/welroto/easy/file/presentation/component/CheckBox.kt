/*
 * Draws a round check indicator whose fill, border and tick colours follow the checked flag. It
 * has no click handling or state, so the caller owns toggling and may add it through the modifier.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorOutlineLight

@Composable
fun CheckBox(checked: Boolean, modifier: Modifier = Modifier) {
    val shape = CircleShape

    // The caller's modifier comes before the fixed size, so outer modifiers such as padding or
    // clickable wrap the circle.
    Box(
        modifier = modifier
            .size(dimensionResource(R.dimen.dp_50))
            .background(
                color = if (checked) colorOutlineLight else Color.Transparent,
                shape = shape
            )
            .border(
                width = 1.dp,
                color = if (checked) colorOutlineLight else Color.Black,
                shape = shape
            )
    ) {
        // The tick is composed in both states and only made transparent when unchecked, so the box
        // content stays the same between states.
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "",
            modifier = Modifier.padding(dimensionResource(R.dimen.dp_10)),
            tint = if (checked) Color.White else Color.Transparent
        )
    }
}
