/*
 * List item content that ignores its Int index and draws a VideoItemPlaceholder in every lazy-list
 * row.
 */
package com.welroto.easy.file.presentation.screen.tab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welroto.easy.file.presentation.component.VideoItemPlaceholder

val videoItemLambda: @Composable LazyItemScope.(Int) -> Unit = {
    VideoItemPlaceholder()
}
