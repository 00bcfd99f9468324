/*
 * Fills a LazyList with the files whose names contain the current query, reading both states
 * afresh on every invocation. The filtered list is handed to ItemContentLambda, which renders each
 * row by index, and to ItemKeyLambda, which gives each row's content type. Both therefore see the
 * same order and size.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.viewModel.MediaViewModel

class SearchResultsBuilder(
    val fileListState: MutableState<List<FileModel>>,
    val queryState: MutableState<String>,
    val context: Context,
    val keyboardController: SoftwareKeyboardController?,
    val mediaViewModel: MediaViewModel,
    val mainActivity: MainActivity,
    val navController: NavController,
    val selectedItemsState: MutableState<Boolean>,
    val expandedState: MutableState<FileModel?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The query is trimmed and matched ignoring case; a blank query keeps every file, since
        // any name contains the empty string.
        val fileList = fileListState.value
            .filterTo(ArrayList()) { it.name.contains(queryState.value.trim(), ignoreCase = true) }
        val content = ItemContentLambda(
                    fileList, context, keyboardController, mediaViewModel, mainActivity, navController,
                    selectedItemsState, expandedState
                )
        // Indices run from 0 to fileList.size minus one, matching the list both lambdas were
        // given.
        scope.items(
            fileList.size,
            contentType = ItemKeyLambda(fileList),
            itemContent = { index -> with(content) { invoke(index) } }
        )
    }
}
