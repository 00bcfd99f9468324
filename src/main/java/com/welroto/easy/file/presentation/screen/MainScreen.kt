/*
 * Builds the main shell: a MainGraph area above a bottom bar that switches with the selection. Two
 * NavHostControllers are in play. An inner one is created here for the bottom tabs, and
 * rootNavController handles the connect graph and the send flow. selectedIcon, showModal and the
 * toast message live in this composable. Selection and connection state come from MediaViewModel,
 * and their changes recompose the bar.
 */
package com.welroto.easy.file.presentation.screen

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.R
import com.welroto.easy.file.navigation.graph.MainGraph
import com.welroto.easy.file.presentation.component.BottomNav
import com.welroto.easy.file.presentation.component.BottomNavSend
import com.welroto.easy.file.presentation.component.IntCallbackAction
import com.welroto.easy.file.presentation.component.NavigateAndNotifyAction
import com.welroto.easy.file.presentation.component.PermissionDialog
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.Utils
import com.welroto.easy.file.utils.navigateIfNotCurrent
import com.welroto.easy.file.viewModel.MediaViewModel

@Composable
fun MainScreen(rootNavController: NavHostController) {

    // viewModel() returns the instance held by the current ViewModelStoreOwner, so the same
    // MediaViewModel comes back across recompositions.
    val viewModel: MediaViewModel = viewModel()

    val selectedFiles = viewModel.selectedFilesState

    // Index of the highlighted bottom icon, starting at 0; rememberSaveable keeps it across
    // configuration changes.
    val selectedIcon = rememberSaveable { mutableIntStateOf(0) }

    val showModal = rememberSaveable { mutableStateOf(false) }

    // Throws ClassCastException if this screen is hosted by any activity other than MainActivity.
    val context = LocalContext.current as MainActivity

    // One-shot toast message, cleared once shown
    val state = remember { mutableStateOf<String?>(null) }

    // The message is cleared right after showing, so recomposition does not show the same toast
    // again.
    state.value?.let { toastMessage ->
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        state.value = null
    }

    // Inner controller for the bottom-tab graph; rootNavController stays the outer one, used for the
    // play and send actions.
    val navController = rememberNavController()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorWhite, shape = RectangleShape)
            .safeDrawingPadding()
    ) {
        // weight(1f) gives this box the leftover height, keeping the bottom bar at the bottom.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Lets graph destinations set which bottom icon is highlighted.
            MainGraph(navController, rootNavController, { selectedIcon.intValue = it })

            // Tapping dismiss sets showModal to true, which hides the dialog; rememberSaveable
            // keeps it hidden across configuration changes.
            if (!Utils.hasStorageAccess(context) && !showModal.value) {
                PermissionDialog(showModal,{
                    // requestStoragePermission runs on the MainActivity obtained from LocalContext
                    // above.
                    context.requestStoragePermission()
                },{
                    // Toggling rather than assigning still yields true, because this lambda only
                    // exists while showModal is false.
                    showModal.value = !showModal.value
                })
            }
        }
        // Any selection swaps the normal bar for the send bar, whose label shows the selected
        // count.
        if (selectedFiles.value.isEmpty()) {
            // Tab index -> MainGraph route; 2 is the round connect button, which opens the outer
            // connect graph and leaves the selected tab as it is.
            val onTabClick: (Int) -> Unit = { index ->
                if (index == 2) {
                    // Goes through rootNavController, not the inner controller, and leaves
                    // selectedIcon unchanged.
                    navigateIfNotCurrent(rootNavController, "ConnectGraphRoutes")
                } else {
                    // Index 2 never reaches this list; its empty entry only keeps the other routes
                    // at their bottom-bar positions. An index outside 0..4 throws
                    // IndexOutOfBoundsException.
                    val route = listOf("HomeScreenRoutes", "SearchScreenRoutes", "", "HistoryScreenRoutes", "ProfileScreenRoutes")[index]
                    // Trace: index 3 navigates the inner controller to HistoryScreenRoutes, and
                    // the callback sets selectedIcon to 3.
                    NavigateAndNotifyAction(navController, route, { i: Int -> selectedIcon.intValue = i }, index).invoke()
                }
            }
            // Reading connectionState.value during composition recomposes the bar whenever the
            // connection changes.
            BottomNav(
                selectedIndex = selectedIcon.intValue,
                isConnected = viewModel.connectionState.value,
                connect = IntCallbackAction(2, onTabClick)::invoke,
                onClick = onTabClick
            )
        } else {
            // Trace: three selected files give the label "Send (3)". Clearing empties the list, so
            // the next recomposition brings back BottomNav. Each tap builds a fresh
            // SendSelectionAction and runs it at once, so it reads the current state.
            BottomNavSend("Send (${selectedFiles.value.size})", { viewModel.clearSelection() }) {
                SendSelectionAction(
                    viewModel,
                    context,
                    selectedFiles,
                    rootNavController
                ).invoke()
            }
        }
    }
}
