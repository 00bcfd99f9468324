/*
 * HomeScreen builds the home page: a header, a tab row and a nested NavHost with Apps, Files,
 * Video, Image and Audio routes. Four selection lists, one per media kind, live in remembered
 * state here; they are seeded once from the view model and handed to the tab screens as read-only
 * lists. The screens change them only through MediaSelectionHandler instances. The tab index is
 * shared by TabRow and ApkInstallScreen, and a true selectionEnabledState empties every list from
 * this composable.
 */
package com.welroto.easy.file.presentation.screen.bottom

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.composable
import androidx.compose.ui.unit.dp
import com.welroto.easy.file.R
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.presentation.component.SpacerWidth
import com.welroto.easy.file.presentation.component.TabRow
import com.welroto.easy.file.presentation.component.TopTitle
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.viewModel.MediaViewModel
import com.welroto.easy.file.presentation.screen.tab.ApkInstallScreen
import com.welroto.easy.file.presentation.screen.tab.ImageScreen
import com.welroto.easy.file.presentation.screen.tab.VideoScreen
import com.welroto.easy.file.navigation.graph.fileGraph
import com.welroto.easy.file.presentation.screen.tab.AudioScreen
import kotlinx.coroutines.launch

/**
 * The caller's current callback receives the tab index that ApkInstallScreen reports, after the
 * local tab index has been updated to the same value.
 */
@Composable
fun HomeScreen(
    rootNavController: NavController,
    mediaViewModel: MediaViewModel,
    current: (id: Int) -> Unit){

    // rememberSaveable keeps the selected tab across configuration changes; it starts at 0 while
    // the nested NavHost starts on the Apps route.
    val tabIndexState = rememberSaveable { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition is not hosted by a ComponentActivity;
    // the activity is needed both to finish it and as the view model store owner below.
    val activity = context as ComponentActivity
    val navHostController = rememberNavController()
    // Passing the activity as owner scopes AdViewModel to the activity, so every screen asking for
    // it the same way gets one instance.
    val viewModel: AdViewModel = viewModel(activity)
    val appsState = mediaViewModel.mediaLiveData.observeAsState()
    // The lists are typed Any and cast to concrete element types where they are passed to the
    // screens; as snapshot lists, any add or clear recomposes their readers.
    val selectedApkList = remember { mutableStateListOf<Any>() }
    val selectedImageList = remember { mutableStateListOf<Any>() }
    val selectedVideoList = remember { mutableStateListOf<Any>() }
    val selectedAudioList = remember { mutableStateListOf<Any>() }
    // This flag uses plain remember, so after activity recreation it is true again and the lists
    // are seeded anew.
    val initialList = remember { mutableStateOf(true) }

    // Seed the selection lists once from the view model
    if (initialList.value) {
        // observeAsState is called only during the first composition; if a LiveData holds no value
        // yet it yields null, that list stays empty, and seeding is not retried because the flag
        // turns false below.
        val selectedImages = mediaViewModel.selectedImagesLiveData.observeAsState().value
        selectedImages?.let { selectedImageList.addAll(it) }
        val selectedVideos = mediaViewModel.selectedVideosLiveData.observeAsState().value
        selectedVideos?.let { selectedVideoList.addAll(it) }
        // Apps come straight from the repository's selectedApps rather than from a LiveData.
        selectedApkList.addAll(mediaViewModel.fileSelectRepository.selectedApps)
        val selectedAudio = mediaViewModel.selectedAudioLiveData.observeAsState().value
        selectedAudio?.let { selectedAudioList.addAll(it) }
        initialList.value = false
    }

     Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite)
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The !! throws NullPointerException while connectionState has no value; false shows the
        // plain Home title, true shows the logo row with a close button.
        if (!mediaViewModel.connectionState.value!!){
            TopTitle(text = "Home")
        }
        else{
            Row(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen._2dp))
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen._41dp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row {
                    Image(
                        painter = painterResource(id = R.drawable.file_logo),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen._39dp))
                    )
                    SpacerWidth(8)
                    Image(
                        painter = painterResource(id = R.drawable.easy),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen._39dp))
                    )
                }
                // The button closes the whole activity rather than navigating back.
                IconButton(
                    onClick = {  activity.finish() }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.back_icon_black),
                        contentDescription = "Back",
                        modifier = Modifier
                            .padding(2.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        }
        // Reading intValue here subscribes this scope, so changing the tab index recomposes the
        // tab row.
        val pagerState  = tabIndexState.intValue

        // The callback gets the tapped index and stores it from a coroutine in the remembered
        // scope.
        TabRow(selectedTabIndex = pagerState, navHostController) {
            scope.launch {
                tabIndexState.intValue = it
            }
        }
         NavHost(
             navController = navHostController,
             startDestination = "Apps",
             modifier = Modifier
                 .fillMaxWidth()
                 .weight(1f)
         ) {

             // The BackHandler is active only while the Apps destination is composed, so back on
             // other tabs goes to the nested NavHost.
             composable(route = "Apps",
             ) {
                 // Back on the Apps tab leaves the app
                 BackHandler(onBack ={
                         activity.finish()
                         HelpApp().disconnectUnityServices()
                                    })
                 // The current lambda keeps the tab row in step with the index ApkInstallScreen
                 // reports before forwarding it; the DismissDialogAction for updateList is built
                 // anew on each recomposition, while the remembered handler, tagged 0, keeps its
                 // list across them.
                 ApkInstallScreen(
                     viewModel,
                     appsState,
                     selectedApkList as List<InstallApkModel>,
                     current = {
                         tabIndexState.intValue =it
                         current(it)
                     },
                     updateList = DismissDialogAction(2, mediaViewModel, context)::invoke,
                     onValueSelect = remember { MediaSelectionHandler(selectedApkList, mediaViewModel, 0) }
                 )
             }
             composable(route = "Files",
             ) {
                 // The Files route hands the activity-scoped AdViewModel to fileGraph.
                 fileGraph(viewModel)
             }
             composable(route = "Video",
             ) {
                 // The media screens get the root NavController, not the nested one, so they can
                 // open destinations outside this tab host; the handler tag is 1 here, 2 for
                 // images and 3 for audio.
                 VideoScreen(
                     viewModel,
                     navController = rootNavController,
                     mediaViewModel.videoListState,
                     selectedVideoList as List<FileModel>,
                     onValueSelect = remember { MediaSelectionHandler(selectedVideoList, mediaViewModel, 1) }
                 )
             }
             composable(route = "Image",
             ) {
                 // Image selections go through the handler tagged 2, with the same list object
                 // that is passed as the selected list.
                 ImageScreen(
                     viewModel,
                     navController = rootNavController,
                     mediaViewModel.imageListState,
                     selectedImageList as List<FileModel>,
                     onValueSelect = remember { MediaSelectionHandler(selectedImageList, mediaViewModel, 2) }
                 )
             }
             composable(route = "Audio",
             ) {
                 // Audio selections use tag 3, the last of the four handler tags.
                 AudioScreen(
                     viewModel,
                     navController = rootNavController,
                     mediaViewModel.audioListState,
                     selectedAudioList as List<FileModel>,
                     onValueSelect = remember { MediaSelectionHandler(selectedAudioList, mediaViewModel, 3) }
                 )
             }
         }
     }

     // Clear every selection when the view model asks for it
     if (mediaViewModel.selectionEnabledState.value){
         // This runs on every recomposition while the flag stays true, so the lists stay empty
         // until selectionEnabledState turns false, and selectedAll is reset each time.
         selectedApkList.clear()
         selectedImageList.clear()
         selectedVideoList.clear()
         selectedAudioList.clear()
         // selectedAll lives in the shared repository, so resetting it here is visible to every
         // screen reading it.
         mediaViewModel.fileSelectRepository.selectedAll.value = false
     }

}
