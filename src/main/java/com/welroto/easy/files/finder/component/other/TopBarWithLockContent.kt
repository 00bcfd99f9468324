/*
 * Supplies a row holding one white three-dot icon button, drawn inside an animated visibility
 * block.
 */
package com.welroto.easy.files.finder.component.other

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Action row shown inside the animated part of the lock top bar.
 */
class TopBarWithLockContent {
    /**
     * invoke is a member extension on AnimatedVisibilityScope, so callers need both an instance in
     * scope, e.g. with(TopBarWithLockContent()) { invoke() }, and an animated visibility content
     * lambda as the receiver.
     */
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Start and Top alignment pin the button to the row's top-start corner.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(onClick = {}) {
                Icon(
                    imageVector = Icons.Filled.MoreVert,
                    contentDescription = "More",
                    tint = Color.White
                )
            }
        }
    }
}
