/*
 * Renders one search result row and wires its two callbacks. Tapping the row opens the file sheet
 * by setting the shared sheet and file states; the add action either sends the file to the
 * connected peer or routes toward the connection screens.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.admob.ShowInterAd
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.SearchItem
import com.welroto.easy.file.utils.navigateIfNotCurrent
import com.welroto.easy.file.viewModel.MediaViewModel

class ItemContentLambda(
    private val list: ArrayList<FileModel>,
    private val context: Context,
    private val keyboard: SoftwareKeyboardController?,
    private val vm: MediaViewModel,
    private val activityRef: MainActivity,
    private val nav: NavController,
    private val sheetState: MutableState<Boolean>,
    private val fileState: MutableState<FileModel?>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {

        val file = list[index]

        // Keyed on file so the callback is rebuilt only when this row shows a different file.
        val onItemClick = remember(file) {
            {
                sheetState.value = true
                fileState.value = file
            }
        }

        val onAddToPool = remember(keyboard, vm, activityRef, file, nav) {
            {
                keyboard?.hide()
                // When connected, the file goes out as a one-element list and an interstitial ad
                // follows with an empty callback; otherwise navigateIfNotCurrent is given the
                // ConnectGraphRoutes route.
                if (vm.connectionState.value) {
                    activityRef.writeData(listOf(file))
                    ShowInterAd.showInterstitial(activityRef) {}
                } else {
                    navigateIfNotCurrent(nav, "ConnectGraphRoutes")
                }
            }
        }

        SearchItem(
            context,
            file,
            onItemClick,
            onAddToPool
        )
    }
}
