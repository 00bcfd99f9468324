/*
 * Shows the video tab: with storage access it lists the files under a count header, and without it
 * a prompt whose button opens settings. Three remembered states drive two sheets. A tap sets
 * showSheet and selectedFile, which opens FileBottomSheet for that file, and PropertySheet is
 * shown once showProperty is set while a file is still chosen. The list itself comes from
 * MediaListContent, which receives these states along with the file list, the selection and the ad
 * objects.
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.welroto.easy.file.R
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.presentation.component.SpacerHeight
import com.welroto.easy.file.presentation.screen.bottom.ItemSelectHandler
import com.welroto.easy.file.presentation.screen.connect.SettingsIntentAction
import com.welroto.easy.file.presentation.sheet.FileBottomSheet
import com.welroto.easy.file.presentation.sheet.PropertySheet
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.utils.Utils

@Composable

fun VideoScreen(

    adViewModel: AdViewModel,

    navController: NavController,

    files: State<List<FileModel>?>,

    selectList: List<FileModel>,

    onValueSelect: (FileModel) -> Unit

) {

    val context = LocalContext.current

    // The cast throws ClassCastException unless this composable runs inside a MainActivity
    // context.
    val activity = context as MainActivity

    // showSheet, showProperty and selectedFile all reset when the activity is recreated.
    val showSheet = remember { mutableStateOf(false) }

    val showProperty = remember { mutableStateOf(false) }

    val selectedFile = remember { mutableStateOf<FileModel?>(null) } // ✅ Track selected file

    // Both checks matter: the flag alone could be true with no file chosen, and the non-null check
    // here is what the !! below relies on.
    if (showSheet.value && selectedFile.value != null) {

        FileBottomSheet(

            visible = showSheet.value,

            model = selectedFile.value!!, // ✅ Pass actual selected file

            onProperty = ItemSelectHandler(showSheet, selectedFile, showProperty, 2)::invoke,

            onPlay = NavigateFileAction(navController, NavigateFileAction.ACTION_VIDEO),

            onDismiss = ResetStateAction(showSheet, selectedFile, 0)::invoke

        )

    }

    // Shown when showProperty is set while a file is still chosen; it reads the same selectedFile
    // as the file sheet.
    if (showProperty.value && selectedFile.value != null) {

        PropertySheet(

            visible = showProperty.value,

            model = selectedFile.value!!, // ✅ Pass actual selected file

            onDismiss = ResetStateAction(showProperty, selectedFile, 1)::invoke

        )

    }

    // hasStorageAccess is a plain call, not Compose state, so a change in permission is only seen
    // when this composable recomposes for some other reason.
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

                        horizontal = dimensionResource(id = R.dimen._5sdp),

                        vertical = dimensionResource(id = R.dimen._10sdp)

                    ),

                horizontalArrangement = Arrangement.Start,

                verticalAlignment = Alignment.Top

            ) {

                // The header is hidden while the list is null or empty; with 12 files it reads
                // "All videos (12)".
                if (!files.value.isNullOrEmpty()) {

                    Text(text = "All videos (${files.value?.size ?: 0})", fontSize = 15.sp)

                }

            }

            // The State object itself, not its value, is handed to MediaListContent, so the list
            // content reads the files when it builds its items.
            LazyColumn(

                modifier = Modifier.fillMaxSize(),

                content = MediaListContent(

                    files,

                    selectList,

                    adViewModel,

                    activity,

                    context,

                    onValueSelect,

                    showSheet,

                    selectedFile

                )

            )

        }

    } else {

        // Without storage access, a centered message and an Allow button replace the whole list.
        Column(

            modifier = Modifier.fillMaxSize(),

            verticalArrangement = Arrangement.Center,

            horizontalAlignment = Alignment.CenterHorizontally

        ) {

            // A dimension resource caps the message width, so the text wraps into centered lines.
            Text(

                text = "Allow storage permission to show media files",

                modifier = Modifier.width(dimensionResource(id = R.dimen._120sdp)),

                color = colorBackdrop.copy(alpha = 0.8f),

                fontSize = 14.sp,

                lineHeight = 17.sp,

                textAlign = TextAlign.Center

            )

            SpacerHeight(25)

            // Clipping comes after the border and before clickable, so the touch ripple stays
            // inside the circular outline the border draws.
            Box(

                modifier = Modifier

                    .size(

                        width = dimensionResource(id = R.dimen._45sdp),

                        height = dimensionResource(id = R.dimen._24sdp)

                    )

                    .border(

                        1.dp, colorBackdrop.copy(alpha = 0.8f),

                        CircleShape

                    )

                    .clip(CircleShape)

                    .clickable(onClick = SettingsIntentAction(activity, 4)::invoke),

                contentAlignment = Alignment.Center

            ) {

                Text(

                    text = "Allow",

                    color = Color.Black,

                    fontSize = 16.sp,

                    fontWeight = FontWeight.SemiBold

                )

            }

        }

    }

}
