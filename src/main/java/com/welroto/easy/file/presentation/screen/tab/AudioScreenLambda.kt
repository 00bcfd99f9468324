/*
 * List item content that ignores its Int index and draws an AudioItemSkeleton in every lazy-list
 * row.
 */
package com.welroto.easy.file.presentation.screen.tab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welroto.easy.file.presentation.component.AudioItemSkeleton

val audioItemLambda: @Composable LazyItemScope.(Int) -> Unit = {
    AudioItemSkeleton()
}
