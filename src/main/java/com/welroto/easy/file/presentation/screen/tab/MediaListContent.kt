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
 * differ only in whether items comes before or after adViewModel, and that parameter order alone
 * selects the kind.
 */
class MediaListContent private constructor(
    private val kind: Int,
    private val itemsState: State<List<FileModel>?>,
    private val items: List<FileModel>,
    private val adViewModel: AdViewModel,
    private val activity: MainActivity,
    private val context: Context,
    private val onItemClick: (FileModel) -> Unit,
    private val selectionState: MutableState<Boolean>,
    private val expandedState: MutableState<FileModel?>,
) : (LazyListScope) -> Unit {

    // image list
    constructor(
        itemsState: State<List<FileModel>?>,
        adViewModel: AdViewModel,
        activity: MainActivity,
        items: List<FileModel>,
        context: Context,
        onItemClick: (FileModel) -> Unit,
        selectionState: MutableState<Boolean>,
        expandedState: MutableState<FileModel?>,
    ) : this(0, itemsState, items, adViewModel, activity, context, onItemClick, selectionState, expandedState)

    // video list
    constructor(
        itemsState: State<List<FileModel>?>,
        items: List<FileModel>,
        adViewModel: AdViewModel,
        activity: MainActivity,
        context: Context,
        onItemClick: (FileModel) -> Unit,
        selectionState: MutableState<Boolean>,
        expandedState: MutableState<FileModel?>,
    ) : this(1, itemsState, items, adViewModel, activity, context, onItemClick, selectionState, expandedState)

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Only a non-empty List in the state yields real rows. An empty list, a non-list
                // value or a loading value falls through to placeholder rows.
                if (itemsState.value is List<*> && (itemsState.value as? List<*>)?.isNotEmpty() == true) {
                    val imageList = itemsState.value

                    // The check above already guarantees a list, so this null test never skips.
                    if (imageList != null) {
                        // The row count and content type follow the current state value, not
                        // items. items is only passed through to the row content.
                        val content = VideoItemContent(
                                context,
                                selectionState,
                                expandedState,
                                activity,
                                adViewModel,
                                imageList,
                                items,
                                imageList,
                                onItemClick,
                                MediaType.IMAGE
                            )
                        scope.items(
                            count = imageList.size,
                            contentType = VideoItemContentTypeDefault(imageList),
                            itemContent = { index -> content(this, index) }
                        )
                    }
                } else {
                    // This draws exactly 10 placeholder rows from a shared lambda that takes no
                    // file data.
                    scope.items(10, itemContent = imageItemLambda)
                }
            }

            else -> {
                // video
                if (itemsState.value is List<*> && (itemsState.value as? List<*>)?.isNotEmpty() == true) {
                    val videoList = itemsState.value

                    if (videoList != null) {
                        val content = VideoItemContent(
                                context, selectionState, expandedState,
                                activity, adViewModel, videoList, items, videoList, onItemClick
                            )
                        scope.items(
                            count = videoList.size,
                            contentType = VideoItemContentTypeDefault(videoList),
                            itemContent = { index -> content(this, index) }
                        )
                    }
                } else {
                    // Same as the image case: 10 data-free placeholder rows whenever the video
                    // state isn't a non-empty list.
                    scope.items(10, itemContent = videoItemLambda)
                }
            }
        }
    }

}
