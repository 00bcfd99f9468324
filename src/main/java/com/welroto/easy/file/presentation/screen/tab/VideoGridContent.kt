/*
 * Fills a lazy grid with video cells from a state-held file list, or with blank cells while that
 * list is still null. VideoGridContent is the grid's content function, and VideoGridItem draws
 * each cell it adds. VideoGridItem builds the long-press and tap actions for its file from the
 * same selection list, callback and sheet states.
 */
package com.welroto.easy.file.presentation.screen.tab

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext

import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.VideoItem
import com.welroto.easy.file.utils.MediaType

internal class VideoGridContent(

    private val filesState: MutableState<List<FileModel>?>,

    private val selectList: List<FileModel>,

    private val onValueSelect: (FileModel) -> Unit,

    private val showSheet: MutableState<Boolean>,

    private val selectedFile: MutableState<FileModel?>

) : Function1<LazyGridScope, Unit> {

    override fun invoke(scope: LazyGridScope) {

        // Read once so the item count and every cell lambda index into the same list snapshot.
        val resolvedList = filesState.value

        if (resolvedList != null) {

            // Keys are the indices themselves, so for 3 files they are 0, 1 and 2, and they follow
            // positions rather than files.
            scope.items(

                count = resolvedList.size,

                key = { it },

                itemContent = { index ->

                    VideoGridItem(

                        resolvedList,

                        selectList,

                        onValueSelect,

                        showSheet,

                        selectedFile,

                        index

                    )

                }

            )

        } else {

            // Placeholder cells until the list is loaded
            scope.items(count = 20, itemContent = {

            })

        }

    }

}

/**
 * One grid cell of VideoGridContent: the file at index, a tap opens its sheet (or toggles it while
 * a selection exists), a long press toggles it.
 */
@Composable
internal fun VideoGridItem(
    list: List<FileModel>,
    selectList: List<FileModel>,
    onValueSelect: (FileModel) -> Unit,
    showSheet: MutableState<Boolean>,
    selectedFile: MutableState<FileModel?>,
    index: Int
) {
    // The index comes from the grid's item count, so it stays within the list captured by
    // VideoGridContent.
    val file = list[index]
    VideoItem(
        context = LocalContext.current,
        fileModel = file,
        selected = selectList.contains(file),
        type = MediaType.VIDEO,
        onLong = FileSelectAction(onValueSelect, file),
        onClick = SelectVideoAction(selectList, onValueSelect, file, showSheet, selectedFile)
    )
}
