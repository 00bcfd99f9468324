/*
 * Fills a lazy list with one row per history file, read from a shared state that must already hold
 * a list. The same list feeds both the row content and the contentType lambda, so both see
 * identical indices.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.welroto.easy.file.model.FileModel

class HistoryListContent(
    private val historyState: MutableState<Any?>,
    private val ctx: Context,
    private val activityRef: ComponentActivity,
    private val nav: NavController,
    private val fileState: MutableState<FileModel?>,
    private val sheetState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // Throws IllegalStateException while the history state is still null; the cast that
        // follows is unchecked.
        val historyList = checkNotNull(historyState.value)
        val list = historyList as List<FileModel>
        val content = HistoryItemContentLambda(
                list,
                ctx,
                activityRef,
                nav,
                fileState,
                sheetState
            )
        scope.items(
            count = list.size,
            contentType = HistoryItemKeyLambda(list),
            itemContent = { index -> with(content) { invoke(index) } }
        )
    }
}
