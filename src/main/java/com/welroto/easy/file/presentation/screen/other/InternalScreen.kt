/*
 * Shows the contents of one device directory as a scrolling list, with an ad slot offered at every
 * row and a component chosen by file type. The path is listed, folders are sorted first, and each
 * entry is classified by name into a FileModel before it is rendered. Tapping a file toggles it in
 * a local selection list, which is then pushed to MediaViewModel. Tapping a folder navigates to
 * this same screen for the child path. The local list is seeded once from the view model and is
 * emptied whenever the view model's selection flag is true.
 */
package com.welroto.easy.file.presentation.screen.other

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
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
import androidx.navigation.NavController
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.navigation.routes.InternalScreenRoutes
import com.welroto.easy.file.presentation.component.ApkFileItem
import com.welroto.easy.file.presentation.component.AudioItem
import com.welroto.easy.file.presentation.component.DocFileItem
import com.welroto.easy.file.presentation.component.FolderFileItem
import com.welroto.easy.file.presentation.component.ImageFileItem
import com.welroto.easy.file.presentation.component.UnknownFileItem
import com.welroto.easy.file.presentation.component.ZipFileItem
import com.welroto.easy.file.presentation.component.ad.ShowNative
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.MediaType
import com.welroto.easy.file.utils.isApk
import com.welroto.easy.file.utils.isAudio
import com.welroto.easy.file.utils.isDoc
import com.welroto.easy.file.utils.isImage
import com.welroto.easy.file.utils.isVideo
import com.welroto.easy.file.utils.isZip
import com.welroto.easy.file.viewModel.MediaViewModel
import java.io.File

@Composable
fun InternalScreen(
    adViewModel: AdViewModel,
    path: String,
    navController: NavController
) {
    val mediaViewModel: MediaViewModel = viewModel()
    val context: Context = LocalContext.current
    val activity = context as ComponentActivity

    val selectedItems = remember { mutableStateListOf<FileModel>() }

    // This runs on every recomposition, so while the flag stays true the local selection is
    // cleared each time the screen redraws.
    if (mediaViewModel.selectionEnabledState.value) {
        selectedItems.clear()
    }

    // The Unit key makes this run only once per entry into composition, restoring any items the
    // view model already holds.
    LaunchedEffect(Unit) {
        mediaViewModel.selectedItemsLiveData.value?.let {
            selectedItems.addAll(it)
        }
    }

    val currentDirectory = File(path)
    // Directories are listed before files
    val files = if (currentDirectory.exists() && currentDirectory.isDirectory) {
        // listFiles returns null when the directory cannot be read, and that falls back to an
        // empty list. sortedBy on a Boolean puts false before true, so directories come first.
        // Because the sort is stable, each group keeps the order listFiles gave.
        currentDirectory.listFiles()?.toList()?.sortedBy { !it.isDirectory } ?: emptyList()
    } else emptyList()

    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn {
            itemsIndexed(files) { index, file ->
                ShowNative(files.size, index, adViewModel, activity)
                val fileModel = FileModel(
                    name = file.name,
                    path = file.absolutePath,
                    size = file.length(),
                    fileType = when {
                        // The first check that matches decides the type, so earlier checks take
                        // precedence over later ones.
                        isApk(file.name) -> FileType.APK
                        isZip(file.name) -> FileType.ZIP
                        isAudio(file.name) -> FileType.AUDIO
                        isDoc(file.name) -> FileType.DOC
                        isVideo(file.name) -> FileType.VIDEO
                        isImage(file.name) -> FileType.IMAGE
                        else -> FileType.OTHER
                    }
                )

                // Membership is tested by FileModel equality, because a fresh FileModel is built
                // for every row on each recomposition.
                val isSelected = selectedItems.contains(fileModel)
                // The local list changes first, then the whole list is sent to the view model as
                // Internal, and then the single item is toggled there.
                val onToggleSelection: () -> Unit = {
                    if (selectedItems.contains(fileModel)) selectedItems.remove(fileModel) else selectedItems.add(fileModel)
                    mediaViewModel.setSelectedItems(selectedItems, MediaType.Internal)
                    mediaViewModel.toggleSelection(fileModel)
                }

                when {
                    isApk(file.absolutePath) -> ApkFileItem(fileModel, isSelected, context, onClick = onToggleSelection)
                    isZip(file.absolutePath) -> ZipFileItem(fileModel, isSelected, onClick = onToggleSelection)
                    isAudio(file.absolutePath) -> AudioItem(fileModel, isSelected, onLong = {}, onClick = onToggleSelection)
                    isDoc(file.absolutePath) -> DocFileItem(fileModel, isSelected, onClick = onToggleSelection)
                    // The directory test comes after the name-based checks, so a folder whose path
                    // matches one of them is shown as that file type instead.
                    file.isDirectory -> FolderFileItem(file) {
                        navController.navigate(InternalScreenRoutes(file.absolutePath))
                    }
                    // Videos and images share one item component.
                    isVideo(file.absolutePath) || isImage(file.absolutePath) -> ImageFileItem(fileModel, isSelected, context, onClick = onToggleSelection)
                    else -> UnknownFileItem(fileModel, isSelected, onClick = onToggleSelection)
                }
            }
        }
    }
}
