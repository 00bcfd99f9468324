/*
 * Turns the current file list state into lazy list rows for an image tab or a video tab. Each call
 * to invoke reads itemsState.value. A non-empty list gets one row per file, drawn by a
 * VideoItemContent built from that list. A null or empty list gets ten placeholder rows from the
 * shared image or video lambda. The image branch passes MediaType.IMAGE to VideoItemContent, while
 * the video branch leaves that argument out. The showSheet and selectedFile MutableState objects
 * belong to the caller and are handed through to the row content unchanged.
 */
package com.welroto.easy.file.presentation.screen.tab

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.utils.MediaType

/**
 * Builds lazy list rows: kind 0 for images, any other kind for videos. The two public constructors
 * differ only in whether selectList comes before or after adViewModel, and that order alone
 * selects the kind.
 */
class MediaListContent private constructor(
    private val kind: Int,
    private val itemsState: State<List<FileModel>?>,
    private val selectList: List<FileModel>,
    private val adViewModel: AdViewModel,
    private val activity: MainActivity,
    private val context: Context,
    private val onValueSelect: (FileModel) -> Unit,
    private val showSheet: MutableState<Boolean>,
    private val selectedFile: MutableState<FileModel?>,
) : (LazyListScope) -> Unit {

    // image list
    constructor(
        itemsState: State<List<FileModel>?>,
        adViewModel: AdViewModel,
        activity: MainActivity,
        selectList: List<FileModel>,
        context: Context,
        onValueSelect: (FileModel) -> Unit,
        showSheet: MutableState<Boolean>,
        selectedFile: MutableState<FileModel?>,
    ) : this(0, itemsState, selectList, adViewModel, activity, context, onValueSelect, showSheet, selectedFile)

    // video list
    constructor(
        itemsState: State<List<FileModel>?>,
        selectList: List<FileModel>,
        adViewModel: AdViewModel,
        activity: MainActivity,
        context: Context,
        onValueSelect: (FileModel) -> Unit,
        showSheet: MutableState<Boolean>,
        selectedFile: MutableState<FileModel?>,
    ) : this(1, itemsState, selectList, adViewModel, activity, context, onValueSelect, showSheet, selectedFile)

    override fun invoke(scope: LazyListScope) {
        // Only the two public constructors set kind, to 0 or 1, and any value other than 0 takes
        // the video branch.
        when (kind) {
            0 -> {
                // Null and empty both fail this test. So while loading, or with no images at all,
                // the list shows the ten placeholder rows rather than zero rows.
                if (itemsState.value is List<*> && (itemsState.value as? List<*>)?.isNotEmpty() == true) {
                    val imageList = itemsState.value

                    // Narrows the re-read state value to a non-null List<FileModel> for the calls
                    // below.
                    if (imageList != null) {
                        // The row count and content type follow the current state value, not
                        // selectList. selectList is only passed through to the row content.
                        val content = VideoItemContent(
                                context,
                                showSheet,
                                selectedFile,
                                activity,
                                adViewModel,
                                imageList,
                                selectList,
                                imageList,
                                onValueSelect,
                                MediaType.IMAGE
                            )
                        // One row per file. With 3 images, indices 0, 1 and 2 are passed to
                        // content, with the lazy item scope as receiver.
                        scope.items(
                            count = imageList.size,
                            contentType = VideoItemContentTypeDefault(imageList),
                            itemContent = { index -> content(this, index) }
                        )
                    }
                } else {
                    // The fixed count of 10 does not depend on the data, and every placeholder row
                    // is drawn by imageItemLambda.
                    scope.items(10, itemContent = imageItemLambda)
                }
            }

            else -> {
                // video
                if (itemsState.value is List<*> && (itemsState.value as? List<*>)?.isNotEmpty() == true) {
                    val videoList = itemsState.value

                    if (videoList != null) {
                        // Built the same way as in the image branch, except that the MediaType
                        // argument is omitted, so VideoItemContent uses its own default for it.
                        val content = VideoItemContent(
                                context, showSheet, selectedFile,
                                activity, adViewModel, videoList, selectList, videoList, onValueSelect
                            )
                        scope.items(
                            count = videoList.size,
                            contentType = VideoItemContentTypeDefault(videoList),
                            itemContent = { index -> content(this, index) }
                        )
                    }
                } else {
                    // Same ten-row placeholder as the image branch, drawn by videoItemLambda
                    // instead.
                    scope.items(10, itemContent = videoItemLambda)
                }
            }
        }
    }

}
