package com.welroto.easy.file.presentation.screen.tab

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.unity.AdViewModel

/**
 * Builds lazy list rows: kind 0 for images, any other kind for videos. The two public constructors
 * differ only in whether items comes before or after adViewModel, and that parameter order alone
 * selects the kind.
 */
class MediaListContent private constructor(
    private val kind: Int,
    private val itemsState: State<Any>,
    private val items: List<Any>,
    private val adViewModel: AdViewModel,
    private val activity: MainActivity,
    private val context: Context,
    private val onItemClick: (Any) -> Unit,
    private val selectionState: MutableState<MutableList<Any>>,
    private val expandedState: MutableState<Int>,
) : (LazyListScope) -> Unit {

    // image list
    constructor(
        itemsState: State<Any>,
        adViewModel: AdViewModel,
        activity: MainActivity,
        items: List<Any>,
        context: Context,
        onItemClick: (Any) -> Unit,
        selectionState: MutableState<MutableList<Any>>,
        expandedState: MutableState<Int>,
    ) : this(0, itemsState, items, adViewModel, activity, context, onItemClick, selectionState, expandedState)

    // video list
    constructor(
        itemsState: State<Any>,
        items: List<Any>,
        adViewModel: AdViewModel,
        activity: MainActivity,
        context: Context,
        onItemClick: (Any) -> Unit,
        selectionState: MutableState<MutableList<Any>>,
        expandedState: MutableState<Int>,
    ) : this(1, itemsState, items, adViewModel, activity, context, onItemClick, selectionState, expandedState)

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Only a non-empty List in the state yields real rows. An empty list, a non-list
                // value or a loading value falls through to placeholder rows.
                if (itemsState.value is List<*> && (itemsState.value as? List<*>)?.isNotEmpty() == true) {
                    val imageList = (itemsState.value as? List<*>)

                    // The check above already guarantees a list, so this null test never skips.
                    if (imageList != null) {
                        // The row count and content type follow the current state value, not
                        // items. items is only passed through to the row content.
                        scope.items(
                            count = imageList.size,
                            contentType = ImageItemsIndexed(imageList),
                            itemContent = ImageItemContent(
                                context,
                                selectionState,
                                expandedState,
                                activity,
                                adViewModel,
                                imageList,
                                imageList,
                                items,
                                onItemClick
                            )
                        )
                    }
                } else {
                    // This draws exactly 10 placeholder rows from a shared lambda that takes no
                    // file data.
                    scope.items(10, itemContent = ComposableSingletons.ImageScreenKt.imageItemLambda)
                }
            }

            else -> {
                // video
                if (itemsState.value is List<*> && (itemsState.value as? List<*>)?.isNotEmpty() == true) {
                    val videoList = (itemsState.value as? List<*>)

                    if (videoList != null) {
                        scope.items(
                            count = videoList.size,
                            contentType = VideoItemsIndexed(videoList),
                            itemContent = VideoItemContent(
                                context, selectionState, expandedState,
                                activity, adViewModel, videoList, items, videoList, onItemClick
                            )
                        )
                    }
                } else {
                    // Same as the image case: 10 data-free placeholder rows whenever the video
                    // state isn't a non-empty list.
                    scope.items(10, itemContent = ComposableSingletons.VideoScreenKt.videoItemLambda)
                }
            }
        }
    }

}
