/*
 * Shows the contacts from MediaViewModel in a full-screen lazy list, calling the native ad
 * component before each row and tracking which contacts the user has tapped. The local selection
 * is copied once from the view model's stored selection, sent back to the view model after every
 * tap, and cleared whenever the view model's selection flag is true during composition.
 */
package com.welroto.easy.file.presentation.screen.other

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.ContactsItem
import com.welroto.easy.file.presentation.component.ad.ShowNative
import com.welroto.easy.file.utils.MediaType
import com.welroto.easy.file.viewModel.MediaViewModel

@Composable
fun ContactsScreen(adViewModel: AdViewModel) {
    val mediaViewModel: MediaViewModel = viewModel()
    val selectedContacts = remember { mutableStateListOf<FileModel>() }
    val activity = LocalContext.current as ComponentActivity
    // This check runs on every recomposition, not just once, so the local selection stays empty
    // while the flag is true.
    if (mediaViewModel.selectionEnabledState.value)
        selectedContacts.clear()

    // The Unit key runs this copy only on first composition, and a null stored selection leaves
    // the list empty.
    LaunchedEffect(Unit) {
        val selectedItems = mediaViewModel.selectedContactsLiveData.value
        if (selectedItems != null) {
            selectedContacts.addAll(selectedItems)
        }
    }
    val contacts = mediaViewModel.contactsState.value
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        itemsIndexed(contacts) { index: Int, file: FileModel ->
            val isSelected = selectedContacts.contains(file)

            // Gets the list size and row index for every row.
            ShowNative(contacts.size, index, adViewModel, activity)
            // Each tap flips the contact's membership, so a second tap removes it, and the full
            // list is sent after every change.
            ContactsItem(
                fileModel = file,
                selected = isSelected,
                onClick = {
                    if (selectedContacts.contains(file))
                        selectedContacts.remove(file)
                    else
                        selectedContacts.add(file)
                    mediaViewModel.setSelectedItems(selectedContacts, MediaType.Contacts)
                    mediaViewModel.toggleSelection(file)
                },
            )
        }
    }
}
