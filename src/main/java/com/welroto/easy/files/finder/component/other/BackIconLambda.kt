/*
 * Renders the same white back arrow, called as an instance function such as BackIconLambda()()
 * inside a composable.
 */
package com.welroto.easy.files.finder.component.other

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Back arrow icon used as icon button content.
 */
class BackIconLambda {
    @Composable
    operator fun invoke() {
        // Auto-mirrored, so the arrow flips to point the other way in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }
}
