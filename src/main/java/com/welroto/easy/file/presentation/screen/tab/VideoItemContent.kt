/*
 * Draws one row of a lazy list: an ad slot from ShowNative, then the video at that index. When
 * nothing is selected, a tap opens the file sheet through showSheet and selectedFile. A long press
 * always passes the file to onValueSelect.
 */
package com.welroto.easy.file.presentation.screen.tab

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.VideoItem
import com.welroto.easy.file.presentation.component.ad.ShowNative
import com.welroto.easy.file.utils.MediaType

internal class VideoItemContent(

    private val context: Context,

    private val showSheet: MutableState<Boolean>,

    private val selectedFile: MutableState<FileModel?>,

    private val activity: MainActivity,

    private val adViewModel: AdViewModel,

    private val files: List<FileModel>,

    private val selectList: List<FileModel>,

    private val mediaFiles: List<FileModel>,

    private val onValueSelect: (FileModel) -> Unit,

    private val type: MediaType = MediaType.VIDEO

) {

    /**
     * Operator invoke lets the instance be called like an item lambda, as content(scope, index);
     * the scope argument itself is not used.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val file = files[index]

        val isSelected = selectList.contains(file)

        // ShowNative gets the size of mediaFiles, not files, together with this row's index.
        val adSize = mediaFiles.size
        ShowNative(adSize, index, adViewModel, activity)

        // Create separate handlers for click and selection

        VideoItem(

            context = context,

            fileModel = file,

            selected = isSelected,

            type = type,

            onClick = SelectVideoAction(

                selectList,

                onValueSelect,

                file,

                showSheet,

                selectedFile

            ),

            onLong = FileSelectAction(onValueSelect, file)

        )

    }

}
