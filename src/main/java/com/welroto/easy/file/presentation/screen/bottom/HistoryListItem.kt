/*
 * Helpers that build HistoryListContent's lazy rows from one file list: one gives each row's
 * content type, and the other draws the row and opens its sheet.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.ImageFileItem

/** Content type of a HistoryListContent row: the list access only bounds-checks the index. */
class HistoryItemKeyLambda(private val list: List<FileModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}

/** One HistoryListContent row: the file at index; a tap opens its file sheet. */
class HistoryItemContentLambda(
    private val list: List<FileModel>,
    private val ctx: Context,
    private val activityRef: ComponentActivity,
    private val nav: NavController,
    private val fileState: MutableState<FileModel?>,
    private val sheetState: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val file = list[index]
        // A row is marked selected when FileModel equality matches the file in fileState, the one
        // whose sheet was last opened.
        ImageFileItem(file, fileState.value == file, ctx) {
            // The sheet flag and the chosen file are written together in the click, so the sheet
            // opens for this file.
            sheetState.value = true
            fileState.value = file
        }
    }
}
