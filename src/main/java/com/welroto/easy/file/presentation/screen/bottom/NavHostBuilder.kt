package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavGraphBuilderKt
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.viewModel.MediaViewModel

/**
 * Each field is state shared with the home screen. Every destination gets adViewModel. Apps also
 * gets the selection and page state. The three media tabs each get navController, mediaViewModel
 * and their own item list.
 */
class NavHostBuilder(
    val adViewModel: AdViewModel,
    val selectionState: MutableState<Boolean>,
    val selectedItems: SnapshotStateList<Any>,
    val pageIndexState: MutableIntState,
    val onNavigate: (String) -> Unit,
    val mediaViewModel: MediaViewModel,
    val context: Context,
    val navController: NavController,
    val videoItems: SnapshotStateList<FileModel>,
    val imageItems: SnapshotStateList<FileModel>,
    val audioItems: SnapshotStateList<FileModel>
) : (NavGraphBuilder) -> Unit {
    // Registers the bottom-navigation destinations of the home screen.
    override fun invoke(graph: NavGraphBuilder) {
        NavGraphBuilderKt.b(
            graph, "Apps",
            ComposableLambdaImpl(
                569668976,
                `HomeScreenKt$HomeScreen$5$3$1$1`(adViewModel, selectionState, selectedItems, pageIndexState,
                    onNavigate, mediaViewModel, context),
                true
            )
        )
        // Files receives only adViewModel and shares none of the selection or media lists.
        NavGraphBuilderKt.b(
            graph, "Files",
            ComposableLambdaImpl(2113476697, `HomeScreenKt$HomeScreen$5$3$1$2`(adViewModel), true)
        )
        // Videos, Images and Audio differ only in which item list they are handed.
        NavGraphBuilderKt.b(
            graph, "Videos",
            ComposableLambdaImpl(
                1145515768,
                `HomeScreenKt$HomeScreen$5$3$1$3`(adViewModel, navController, mediaViewModel, videoItems),
                true
            )
        )
        NavGraphBuilderKt.b(
            graph, "Images",
            ComposableLambdaImpl(
                177554839,
                `HomeScreenKt$HomeScreen$5$3$1$4`(adViewModel, navController, mediaViewModel, imageItems),
                true
            )
        )
        NavGraphBuilderKt.b(
            graph, "Audio",
            ComposableLambdaImpl(
                -790406090,
                `HomeScreenKt$HomeScreen$5$3$1$5`(adViewModel, navController, mediaViewModel, audioItems),
                true
            )
        )
    }
}
