/*
 * Shows a scrollable list of one kind of file from MediaViewModel and lets the user tick files on
 * and off. The type string picks three things: the list to show, the saved selection to restore,
 * and the row composable ("apk", "zip", or documents for any other value). The selection lives in
 * a local snapshot list. On each tap that list is updated, passed whole to setSelectedItems with
 * the matching MediaType, and then toggleSelection is called with the tapped item.
 */
package com.welroto.easy.file.presentation.screen.other

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.ApkFileItem
import com.welroto.easy.file.presentation.component.DocFileItem
import com.welroto.easy.file.presentation.component.ZipFileItem
import com.welroto.easy.file.presentation.component.ad.ShowNative
import com.welroto.easy.file.utils.MediaType
import com.welroto.easy.file.viewModel.MediaViewModel

@Composable
fun FileItemScreen(
    adViewModel: AdViewModel,
    type: String
) {

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the lists and
    // saved selections outlive recomposition.
    val viewModel: MediaViewModel = viewModel()
    val context = LocalContext.current
    // The cast throws if the context is not a ComponentActivity; the activity is only passed on to
    // ShowNative.
    val activity = context as ComponentActivity
    // remember keeps one observable list across recompositions, so adding or removing items
    // recomposes the rows that read contains.
    val selectedFiles = remember { mutableStateListOf<FileModel>() }
    // While selection mode is on, the local list is emptied on every recomposition.
    if (viewModel.selectionEnabledState.value) {
        selectedFiles.clear()
    }
    // Restore the selection kept by the view model once, when the screen enters composition, and
    // pick the list for this type
    val allFiles = when (type) {
        "apk" -> {
            // A null saved value restores nothing.
            LaunchedEffect(Unit) { viewModel.selectedApksLiveData.value?.let {
                selectedFiles.addAll(
                    it
                )
            } }
            // Reading the state's value subscribes this composable, so a new list replaces
            // allFiles on the next recomposition.
            viewModel.apkListState.value
        }

        "zip" -> {
            LaunchedEffect(Unit) { viewModel.selectedArchivesLiveData.value?.let {
                selectedFiles.addAll(
                    it
                )
            } }
            viewModel.archiveListState.value
        }

        else -> {
            // Any type other than "apk" or "zip" falls here and shows documents.
            LaunchedEffect(Unit) { viewModel.selectedDocumentsLiveData.value?.let {
                selectedFiles.addAll(
                    it
                )
            } }
            viewModel.documentListState.value
        }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // No key is given, so rows are identified by position.
        itemsIndexed(
            items = allFiles
        ){index,item->
            when(type) {
                "apk" -> {
                    // ShowNative is composed above every row with the list size and the row's
                    // index.
                    ShowNative(allFiles.size,index,adViewModel,activity)
                    ApkFileItem(
                        fileModel = item,
                        checked = selectedFiles.contains(item),
                        context = context
                    ) {
                        // Tapping toggles membership: with [a] selected, tapping a leaves [] and
                        // tapping b gives [a, b]. contains and remove depend on FileModel
                        // equality.
                        if (selectedFiles.contains(item)) {
                            selectedFiles.remove(item)
                        } else {
                            selectedFiles.add(item)
                        }
                        // The local list is updated before being handed over, and setSelectedItems
                        // runs before toggleSelection.
                        viewModel.setSelectedItems(selectedFiles, MediaType.APK)
                        viewModel.toggleSelection(item)
                    }
                }
                "zip" -> {
                    ShowNative(allFiles.size,index,adViewModel,activity)
                    ZipFileItem(
                        fileModel = item,
                        selected = selectedFiles.contains(item)
                    ) {
                        if (selectedFiles.contains(item)) {
                            selectedFiles.remove(item)
                        } else {
                            selectedFiles.add(item)
                        }
                        // Same toggle and hand-over as the apk branch, tagged ZIP.
                        viewModel.setSelectedItems(selectedFiles, MediaType.ZIP)
                        viewModel.toggleSelection(item)
                    }
                }
                else -> {
                    ShowNative(allFiles.size,index,adViewModel,activity)
                    DocFileItem(
                        fileModel = item,
                        selected = selectedFiles.contains(item)
                    ) {
                        if (selectedFiles.contains(item)) {
                            selectedFiles.remove(item)
                        } else {
                            selectedFiles.add(item)
                        }
                        // Same toggle and hand-over, tagged DOCUMENT.
                        viewModel.setSelectedItems(selectedFiles, MediaType.DOCUMENT)
                        viewModel.toggleSelection(item)
                    }
                }
            }
        }
    }
}
