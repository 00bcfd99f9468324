/*
 * Shows the audio tab as a list of audio files, or a prompt to grant storage permission when
 * storage access is missing. Local state holds two visibility flags and one selected file. The
 * file sheet and the property sheet both read the same selected file. A tap opens the file sheet
 * only while nothing is selected; otherwise, and on any long press, the file goes to
 * onValueSelect, and the caller updates selectList. A null files value is treated like an empty
 * list.
 */
package com.welroto.easy.file.presentation.screen.tab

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
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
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
import com.welroto.easy.file.presentation.component.AudioItem
import com.welroto.easy.file.presentation.component.SpacerHeight
import com.welroto.easy.file.presentation.component.ad.ShowNative
import com.welroto.easy.file.presentation.sheet.FileBottomSheet
import com.welroto.easy.file.presentation.sheet.PropertySheet
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.utils.Utils

@Composable
fun AudioScreen(
    adViewModel: AdViewModel,
    navController: NavController,
    files: State<List<FileModel>?>,
    selectList: List<FileModel>,
    onValueSelect: (FileModel) -> Unit
) {

    // These flags live only as long as this composable stays in composition; selectedFile decides
    // which file both sheets describe.
    val showSheet = remember { mutableStateOf(false) }
    // Like the other two, this flag starts over after a configuration change, and the sheet still
    // appears only while selectedFile is set.
    val showProperties = remember { mutableStateOf(false) }
    val selectedFile = remember { mutableStateOf<FileModel?>(null) }

    // Both conditions must hold, and the null check here is what lets the next line use !!.
    if (showSheet.value && selectedFile.value != null) {
        val file = selectedFile.value!!
        FileBottomSheet(
            visible = showSheet.value,
            model = file,
            onProperty = {
                showSheet.value = false
                showProperties.value = true
            },
            onPlay = NavigateFileAction(navController, NavigateFileAction.ACTION_VIDEO),
        ) {
            // Clearing the file along with the flag means the next tap starts from an empty
            // selection.
            showSheet.value = false
            selectedFile.value = null
        }
    }

    // The property sheet reuses the file left by the file sheet, because onProperty switches the
    // flags but keeps selectedFile set.
    if (showProperties.value && selectedFile.value != null) {
        val file = selectedFile.value!!
        PropertySheet(
            visible = showProperties.value,
            model = file
        ) {
            // Closing the properties clears the shared file as well, so neither sheet can reappear
            // until another tap.
            showProperties.value = false
            selectedFile.value = null
        }
    }


    val context = LocalContext.current
    // The cast throws a ClassCastException unless the screen is hosted by MainActivity, whose
    // requestStoragePermission and ShowNative argument it needs.
    val activity = context as MainActivity

    // The check runs during composition, so the branch shown follows the access state at the last
    // recomposition.
    if (Utils.hasStorageAccess(context)) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(R.dimen._10ssp),
                        vertical = dimensionResource(R.dimen._10sdp)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The header is hidden for a null or empty list; with three files it reads "All
                // Audio (3)".
                if (files.value.isNullOrEmpty().not()) {
                    Text(
                        text = "All Audio (${files.value?.size ?: 0})",
                        fontSize = 15.sp
                    )
                }
            }


            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // A null list becomes empty, so the LazyColumn then has no rows.
                val fileList = files.value ?: emptyList()
                itemsIndexed(fileList) { index, file ->
                    val isSelect: Boolean = selectList.contains(file)

                    // Every row first calls ShowNative with the total count and that row's index,
                    // before its AudioItem.
                    ShowNative(fileList.size, index, adViewModel,
                        activity)
                    // Keying on selectList rebuilds the lambda whenever the selection changes;
                    // without it the lambda would keep an old selectList, and a tap in selection
                    // mode could still open the sheet.
                    AudioItem(fileModel = file, checked = isSelect, onClick = remember(selectList,
                        onValueSelect, file) {
                        {
                            // With nothing selected a tap opens the file sheet, otherwise it toggles selection
                            if (selectList.isEmpty()) {
                                showSheet.value = true
                                selectedFile.value = file
                            } else {
                                onValueSelect(file)
                            }
                        }
                    }
                        , onLong = remember(onValueSelect, file) {
                            {
                                // A long press toggles the file whatever the selection state,
                                // which is how selection mode begins; it does not read selectList,
                                // so that is not a key.
                                onValueSelect(file)
                            }
                        }
                    )
                }
            }


        }
    } else {
        // This prompt replaces the whole list while storage access is missing.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Allow storage permission to show media files",
                modifier = Modifier.width(dimensionResource(R.dimen._305sdp)),
                color = colorBackdrop.copy(alpha = 0.8F),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp
            )

            SpacerHeight(25)


            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen._196ssp), dimensionResource(R.dimen._36sdp))
                    .border(
                        width = 1.dp,
                        color = colorBackdrop.copy(alpha = 0.8F),
                        shape = RoundedCornerShape(0.dp)
                    )
                    .clip(RoundedCornerShape(0.dp))
                    .clickable {
                        activity.requestStoragePermission()
                    },
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified lets the text take its color from the surrounding style
                // instead of a fixed value.
                Text(text = "Allow", color = Color.Unspecified, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }

        }
    }
}
