/*
 * Shows the stored media history as a scrollable list, or an empty-box placeholder when the list
 * is null or empty. Each row reads its progress from a map keyed by entry uid, and that map is
 * updated from outside through the ProgressStateCallback placed in ProgressUtils.progressHolder.
 * Tapping a row first calls ShowInterAd.showInterstitial, then opens the image or video viewer if
 * the file is still on disk. If the file is gone, a message goes into a state field, which shows a
 * toast on the next composition.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welroto.easy.file.R
import com.welroto.easy.file.ad.admob.ShowInterAd
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.navigation.routes.ImageViewRoutes
import com.welroto.easy.file.navigation.routes.VideoViewRoutes
import com.welroto.easy.file.presentation.component.HistoryItem
import com.welroto.easy.file.presentation.component.SpacerWidth
import com.welroto.easy.file.presentation.component.TopTitle
import com.welroto.easy.file.ui.theme.colorSurfaceDark
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.ProgressUtils
import com.welroto.easy.file.utils.isAudioFile
import com.welroto.easy.file.utils.isImageFile
import com.welroto.easy.file.utils.isVideoFile
import java.io.File

@Composable
fun HistoryScreen(
    navController: NavController,
    list: State<Collection<MediaFileEntity>?>
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    Log.d("tester", "HistoryScreen: again")

    // Whenever a new entry arrives while item 1 is the first visible item, it is scrolled back to item
    // 0. The effect is keyed on listState, so the collector restarts only if that state object
    // changes.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the observed size changes, so edits that keep the count the
        // same don't trigger the scroll check.
        snapshotFlow { list.value?.size }
            .collect {
                if (listState.firstVisibleItemIndex == 1) {
                    listState.scrollToItem(0)
                }
            }
    }
    // This map starts empty and is replaced as a whole by ProgressStateCallback on every update.
    // Each replacement recomposes the rows that read it.
    val progressState = rememberSaveable { mutableStateOf<Map<String, Float>>(emptyMap()) }
    // This runs on every recomposition and installs a new wrapper around the same state, so
    // ProgressUtils always writes into this screen's current map.
    ProgressUtils.progressHolder = ProgressStateCallback(progressState)

    val error = remember { mutableStateOf<String?>(null) }
    // The toast is raised during composition. The value is then reset to null, so the
    // recomposition that follows skips this block and each message shows once.
    error.value?.let { msg ->
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        error.value = null
    }
    // This cast throws ClassCastException if the screen is hosted by anything other than a
    // ComponentActivity.
    val activity = context as ComponentActivity

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite, RectangleShape),
        verticalArrangement = Arrangement.Top
    ) {
        TopTitle("History")
        // A null list and an empty list both fall through to the placeholder branch.
        if (!list.value.isNullOrEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                state = listState  // Attach the state here
            ) {
                // The collection is copied to a List for items(). No key is given, so rows are
                // tracked by position, not by uid.
                items(list.value.orEmpty().toList()) { historyItem ->
                    val currentProgress = progressState.value[historyItem.uid]
                    // progress is null for entries that have no uid in the map.
                    HistoryItem(
                        context = context,
                        entity = historyItem,
                        progress = currentProgress
                    ) {
                        // The existence check and navigation run only inside the ad callback, so
                        // the file is checked when that callback fires, not when the row is
                        // tapped.
                        ShowInterAd.showInterstitial(
                            activity
                        ) {
                            val fileExists = File(historyItem.path).exists()
                            // Image paths are tested first. A path that matches none of the image,
                            // video or audio checks is ignored, with no toast and no navigation.
                            if (historyItem.path.isImageFile()) {
                                if (fileExists) {
                                    navController.navigate(
                                        ImageViewRoutes(
                                            historyItem.path
                                        )
                                    )
                                } else {
                                    error.value = "Image not exist"
                                }
                            } else if (historyItem.path.isVideoFile() || historyItem.path.isAudioFile()) {
                                // Audio files also open in the video viewer, which gets both the
                                // display name and the path.
                                if (fileExists) {
                                    navController.navigate(
                                        VideoViewRoutes(
                                            historyItem.name,
                                            historyItem.path
                                        )
                                    )
                                } else {
                                    error.value = "file not exist"
                                }
                            }
                        }
                    }
                }
            }

        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.empty_box),
                    contentDescription = "empty",
                    modifier = Modifier.size(dimensionResource(id = R.dimen._30sdp))
                )
                SpacerWidth(10)
                Text(
                    text = "No history found",
                    color = colorSurfaceDark,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
