/*
 * Builds the home screen's navigation graph as a function object that is handed a NavGraphBuilder,
 * registering the Apps, Files, Video, Image and Audio routes. Apps and the three media routes
 * compose their tab screen with the shared AdViewModel and a SnapshotStateList. Each of these is
 * wired to a MediaSelectionHandler whose kind matches the tab: 0 for Apps, 1 for Video, 2 for
 * Image, 3 for Audio, where 3 lands in that handler's else (audio) branch. Apps also gets a
 * PageChangeHandler over the page index and a DismissDialogAction with code 2, while Files defers
 * to fileGraph.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.navigation.graph.fileGraph
import com.welroto.easy.file.presentation.screen.tab.ApkInstallScreen
import com.welroto.easy.file.presentation.screen.tab.AudioScreen
import com.welroto.easy.file.presentation.screen.tab.ImageScreen
import com.welroto.easy.file.presentation.screen.tab.VideoScreen
import com.welroto.easy.file.viewModel.MediaViewModel

class NavHostBuilder(
    val adViewModel: AdViewModel,
    val selectionState: State<List<InstallApkModel>?>,
    val selectedItems: SnapshotStateList<Any>,
    val pageIndexState: MutableIntState,
    val onNavigate: (Int) -> Unit,
    val mediaViewModel: MediaViewModel,
    val context: Context,
    val navController: NavController,
    val videoItems: SnapshotStateList<Any>,
    val imageItems: SnapshotStateList<Any>,
    val audioItems: SnapshotStateList<Any>
) : (NavGraphBuilder) -> Unit {
    // Registers the bottom-navigation destinations of the home screen.
    override fun invoke(graph: NavGraphBuilder) {
        graph.composable("Apps") {
                // The same selectedItems list is shown by the screen and mutated by the handler,
                // so toggles appear directly; the cast to List<InstallApkModel> is unchecked and
                // element types are only checked when read.
                ApkInstallScreen(adViewModel, selectionState, selectedItems as List<InstallApkModel>,
                    PageChangeHandler(pageIndexState, onNavigate)::invoke,
                    DismissDialogAction(2, mediaViewModel, context)::invoke,
                    MediaSelectionHandler(selectedItems, mediaViewModel, 0))
        }
        // Files receives only the ad view model and has no selection list or handler.
        graph.composable("Files") { fileGraph(adViewModel) }
        // Video, Image and Audio differ only in which item list they are handed.
        graph.composable("Video") {
                // Each screen reads its item list from the view model's state, while selection
                // stays in the tab's own list.
                VideoScreen(adViewModel, navController, mediaViewModel.videoListState, videoItems as List<FileModel>,
                    MediaSelectionHandler(videoItems, mediaViewModel, 1))
        }
        graph.composable("Image") {
                ImageScreen(adViewModel, navController, mediaViewModel.imageListState, imageItems as List<FileModel>,
                    MediaSelectionHandler(imageItems, mediaViewModel, 2))
        }
        graph.composable("Audio") {
                AudioScreen(adViewModel, navController, mediaViewModel.audioListState, audioItems as List<FileModel>,
                    MediaSelectionHandler(audioItems, mediaViewModel, 3))
        }
    }
}
