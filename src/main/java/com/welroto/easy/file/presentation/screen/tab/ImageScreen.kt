/*
 * Renders the image tab: with storage access it shows a count header and a lazy list of image
 * rows, each with a native-ad slot; without access it shows a prompt whose Allow button asks
 * MainActivity for permission. A row click either opens FileBottomSheet for that one file or, once
 * anything is selected, forwards the file to onValueSelect, which owns selectList. Three
 * remembered values drive the sheets: showSheet, showPropertySheet and selectedFile. The file
 * sheet's onSelect closes that sheet as it opens PropertySheet with the same file, and both
 * dismiss paths clear selectedFile.
 */
package com.welroto.easy.file.presentation.screen.tab

import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.R
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.SpacerHeight
import com.welroto.easy.file.presentation.component.VideoItem
import com.welroto.easy.file.presentation.component.ad.ShowNative
import com.welroto.easy.file.presentation.sheet.FileBottomSheet
import com.welroto.easy.file.presentation.sheet.PropertySheet
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.utils.MediaType
import com.welroto.easy.file.utils.Utils

/**
 * A null files value shows neither the header nor any rows. This screen never changes selectList
 * itself; it only reports toggles through onValueSelect.
 */
@Composable
fun ImageScreen(
    adViewModel: AdViewModel,
    navController: NavController,
    files: State<List<FileModel>?>,
    selectList: List<FileModel>,
    onValueSelect: (FileModel) -> Unit,
) {
    val context = LocalContext.current
    // The cast throws if this screen is hosted by any other activity; the activity is needed for
    // the native ads and the permission request below.
    val mainActivity = context as MainActivity

    // Toast
    val showToast = remember { mutableStateOf<String?>(null) }

    // The toast is shown during composition, so the value is cleared right away; the reset
    // triggers one more recomposition, which finds null and shows nothing.
    showToast.value?.let {
        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        showToast.value = null // Reset dupa afișare
    }

    // Bottom sheet
    val showSheet = remember { mutableStateOf(false) }
    // Like selectedFile, this flag starts over after a configuration change.
    val showPropertySheet = remember { mutableStateOf(false) }
    // Both sheets read this value, and it stays set while the file sheet hands over to the
    // property sheet.
    val selectedFile = remember { mutableStateOf<FileModel?>(null) }

    val view = LocalView.current

    // Both checks must hold because the sheet below dereferences selectedFile with !!.
    if (showSheet.value && selectedFile.value != null) {
        // Hands off from the file sheet to the property sheet, keeping the file selected for it.
        val onSelect = { file: FileModel ->
            showSheet.value = false
            selectedFile.value = file
            showPropertySheet.value = true
        }
        // A fresh instance is built on every recomposition while the sheet shows, and it receives
        // navController so the sheet can leave this screen.
        val onNavigate = NavigateFileAction(navController, NavigateFileAction.ACTION_IMAGE)
        // Dismissing clears the file too, so the sheet cannot reopen on the next recomposition.
        val onReset = {
            showSheet.value = false
            selectedFile.value = null
        }

        // The first argument is always true here, because this block runs only while showSheet is
        // set.
        FileBottomSheet(
            showSheet.value,
            selectedFile.value!!,
            onSelect,
            onNavigate,
            onReset,
        )
    }

    // Same guard as above; the property sheet also needs a non-null file.
    if(showPropertySheet.value && selectedFile.value != null){
        // As with the file sheet, the visibility argument is always true inside this block.
        PropertySheet(
            showPropertySheet.value,
            selectedFile.value!!,
            onDismiss = {
                showPropertySheet.value = false
                selectedFile.value = null
            }
        )
    }

    // Checked at composition time only, so a permission granted elsewhere shows up after the next
    // recomposition.
    if (Utils.hasStorageAccess(context)) {
        // The header row sits above the list, and the list fills whatever height is left.
        Column() {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen.medium_padding),
                        vertical = dimensionResource(R.dimen.item_vert_padding)
                    ),
            ) {
                // The header is hidden while the list is null or empty.
                files.value?.let {
                    if(it.isNotEmpty()) {
                        // With the three files a.jpg, b.jpg and c.jpg, the header reads "All
                        // images (3)".
                        val size = files.value?.size ?: 0
                        Text(text = "All images (${size})", fontSize = 15.sp)
                    }
                }
            }

            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // A null list renders no rows at all.
                files.value?.let { fileList ->
                    itemsIndexed(fileList) { index, file ->
                        ShowNative(fileList.size, index, adViewModel, mainActivity)
                        // Uses FileModel equality and scans selectList once per row.
                        val isSelected = file in selectList

                        // With nothing selected a click opens the file sheet, otherwise it toggles the selection
                        val onValueSelectFunc = {
                            if (selectList.isEmpty()) {
                                // Both values are set in one click handler, so the guard above
                                // sees them together on the next recomposition.
                                showSheet.value = true
                                selectedFile.value = file
                            } else {
                                // The caller adds the file to selectList or removes it; the row
                                // reflects the change only after selectList is passed in again.
                                onValueSelect.invoke(file)
                            }
                        }

                        // A long click always toggles selection, even when nothing is selected
                        // yet, so it is how selection mode starts.
                        val onLongClickAction = {
                            onValueSelect.invoke(file)
                        }

                        // The shared VideoItem row is reused for images, and MediaType.IMAGE picks
                        // the image variant.
                        VideoItem(
                            context = context,
                            fileModel = file,
                            selected = isSelected,
                            type = MediaType.IMAGE,
                            onLong = onLongClickAction,
                            onClick = onValueSelectFunc
                        )
                    }
                }
            }
        }
    } else {
        // The permission prompt is centred on both axes in the full screen.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {

            Text(
                text = "Allow storage permission to show media files",
                modifier = Modifier.width(dimensionResource(R.dimen.large_padding)),
                color = colorBackdrop.copy(0.8f),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp
            )
            SpacerHeight(25)

            val openSettingsAction = { mainActivity.requestStoragePermission() }

            // The clip comes after the border and before clickable, so the click ripple stays
            // inside the rounded corners.
            Box(
                modifier = Modifier
                    .size(
                        width = dimensionResource(R.dimen.allow_width),
                        height = dimensionResource(R.dimen.allow_height)
                    )
                    .border(1.dp, colorBackdrop.copy(0.8f), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = openSettingsAction),
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified lets Text take its colour from the current style or content
                // colour instead of a fixed one.
                Text(
                    text = "Allow",
                    color = Color.Unspecified,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }


        }
    }
}
