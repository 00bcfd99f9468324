/*
 * Toggles one item in a shared selection list on each call and pushes the resulting selection to
 * MediaViewModel, with kind choosing the item and media type. Kind 0 handles installed apps: it
 * mirrors the list into FileSelectRepository and reports the app to the view model as an APK
 * FileModel built from its sourceDir. Kinds 1 and 2 and any other value handle videos, images and
 * audio. They replace the view model's selection for that media type with the list's FileModel
 * entries before toggling the item there as well.
 */
package com.welroto.easy.file.presentation.screen.bottom

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.repository.FileSelectRepository
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.MediaType
import com.welroto.easy.file.viewModel.MediaViewModel
import java.io.File

class MediaSelectionHandler(
    val selectedItems: SnapshotStateList<Any>,
    val mediaViewModel: MediaViewModel,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(selectedItem: Any) {
        when (kind) {
            0 -> {
                val item = selectedItem as InstallApkModel
                // Membership uses equals, so an item equal to one already listed is removed; two
                // calls with the same item leave the list as it was.
                if (selectedItems.contains(item)) selectedItems.remove(item)
                else selectedItems.add(item)
                // The repository list is cleared and refilled from the whole local selection, so
                // it mirrors selectedItems after every toggle; HomeScreen restores the Apps tab from it.
                val selectedApps = FileSelectRepository.selectedApps
                selectedApps.clear()
                selectedApps.addAll(selectedItems)
                // A fresh FileModel is built on every call, named with an added ".apk" and sized
                // by File.length, which yields 0 when sourceDir cannot be read.
                mediaViewModel.toggleSelection(
                    FileModel(
                        "${item.name}.apk",
                        item.sourceDir,
                        File(item.sourceDir).length(),
                        FileType.APK
                    )
                )
            }
            1 -> {
                val item = selectedItem as FileModel
                if (selectedItems.contains(item)) selectedItems.remove(item)
                else selectedItems.add(item)
                // filterIsInstance drops any non-FileModel entries, so the view model only ever
                // receives FileModels from this list.
                mediaViewModel.setSelectedItems(selectedItems.filterIsInstance<FileModel>(), MediaType.VIDEO)
                mediaViewModel.toggleSelection(item)
            }
            2 -> {
                val item = selectedItem as FileModel
                if (selectedItems.contains(item)) selectedItems.remove(item)
                else selectedItems.add(item)
                mediaViewModel.setSelectedItems(selectedItems.filterIsInstance<FileModel>(), MediaType.IMAGE)
                mediaViewModel.toggleSelection(item)
            }
            else -> {
                val item = selectedItem as FileModel
                if (selectedItems.contains(item)) selectedItems.remove(item)
                else selectedItems.add(item)
                mediaViewModel.setSelectedItems(selectedItems.filterIsInstance<FileModel>(), MediaType.AUDIO)
                mediaViewModel.toggleSelection(item)
            }
        }
    }
}
