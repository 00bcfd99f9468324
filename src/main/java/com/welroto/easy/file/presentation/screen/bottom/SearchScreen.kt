/*
 * Builds the search screen: a search bar over a lazy list of results, plus two modal sheets driven
 * by shared state. Setting isSheetVisible with a selected file shows the file sheet, and setting
 * showPropertySheet with a file shows the property sheet; the handlers for both sheets receive the
 * same state objects. Results come from the view model's other-media state and the current query,
 * both handed to a builder object that serves directly as the list content, along with the sheet
 * and file states.
 */
package com.welroto.easy.file.presentation.screen.bottom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.SearchBar
import com.welroto.easy.file.presentation.sheet.FileBottomSheet
import com.welroto.easy.file.presentation.sheet.PropertySheet
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.viewModel.MediaViewModel

@Composable
fun SearchScreen(mediaViewModel: MediaViewModel, rootNavController: NavController) {
    val fileListState = mediaViewModel.otherMediaState
    val searchQuery = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // Casting fails with ClassCastException unless the screen is hosted by MainActivity.
    val activity = context as MainActivity

    val isSheetVisible = remember { mutableStateOf(false) }
    // Only this flag survives recreation; selectedFile starts null again, so the property sheet
    // stays hidden until a file is picked.
    val showPropertySheet = rememberSaveable { mutableStateOf(false) }
    val selectedFile = remember { mutableStateOf<FileModel?>(null) }

    // Both conditions must hold, so a visible flag without a file shows nothing.
    if (isSheetVisible.value && selectedFile.value != null) {
        val file = checkNotNull(selectedFile.value)
        FileBottomSheet(
            visible = isSheetVisible.value,
            model = file,
            onProperty = remember(showPropertySheet) {
                // Keying on the state object rather than its value builds this handler once per
                // screen.
                ItemSelectHandler(
                    isSheetVisible,
                    selectedFile,
                    showPropertySheet,
                    0
                )
            }::invoke,
            onPlay = { },
            onDismiss = remember {
                DismissDialogAction(0, isSheetVisible, selectedFile)
            }::invoke
        )
    }

    if (showPropertySheet.value && selectedFile.value != null) {
        val file = checkNotNull(selectedFile.value)
        PropertySheet(
            visible = showPropertySheet.value,
            model = file,
            onDismiss = remember(showPropertySheet) {
                DismissDialogAction(1, showPropertySheet, selectedFile)
            }::invoke
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite)
    ) {
        SearchBar(
            value = searchQuery.value,
            onValueChange = remember { { searchQuery.value = it } },
            onSearch = remember(keyboardController) { { keyboardController?.hide() } }
        )

        // Keys leave out the query and sheet states; those objects stay the same for the screen's
        // life, so the builder reads their current values without being rebuilt.
        val resultsState = remember(
            fileListState,
            context,
            keyboardController,
            mediaViewModel,
            activity,
            rootNavController
        ) {
            SearchResultsBuilder(
                fileListState,
                searchQuery,
                context,
                keyboardController,
                mediaViewModel,
                activity,
                rootNavController,
                isSheetVisible,
                selectedFile
            )
        }

        // weight(1f) gives the list all height left below the search bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            content = resultsState
        )
    }
}
