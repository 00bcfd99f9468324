/*
 * Renders a white vertical three-dot icon when an instance is invoked as a function from
 * composable code.
 */
package com.welroto.easy.files.finder.component.other

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Vertical "more" icon used as icon button content.
 */
class MoreIconLambda {
    @Composable
    operator fun invoke() {
        // "More" is the label accessibility services read for this icon.
        Icon(
            imageVector = Icons.Filled.MoreVert,
            contentDescription = "More",
            tint = Color.White
        )
    }
}
