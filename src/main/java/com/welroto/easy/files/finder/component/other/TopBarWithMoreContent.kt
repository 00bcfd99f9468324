package com.welroto.easy.files.finder.component.other

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Items of the dropdown menu opened from the top bar's "more" button.
 */
class TopBarWithMoreContent {
    /**
     * The ColumnScope receiver lets these items be called from DropdownMenu content, which
     * provides that scope.
     */
    @Composable
    fun ColumnScope.invoke() {
        DropdownMenuItem(
            text = { Text("Change Password") },
            onClick = {}
        )
        DropdownMenuItem(
            text = { Text("Change Security Question") },
            onClick = {}
        )
    }
}
