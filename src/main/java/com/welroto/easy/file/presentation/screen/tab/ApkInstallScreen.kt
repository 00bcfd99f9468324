/*
 * Shows installable APK entries in a four-column grid under a count header, with a banner ad
 * pinned below. Three remembered holders, the two sheet flags and selectedApp, decide which sheet
 * is open. A plain tap with nothing selected stores the tapped model and opens AppBottomSheet,
 * whose handler receives all three holders. Long presses, and taps while a selection exists, go to
 * onValueSelect, and the parent owns selectList.
 */
package com.welroto.easy.file.presentation.screen.tab

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp

import com.welroto.easy.file.R
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.presentation.component.ApkInstallItem
import com.welroto.easy.file.presentation.component.ad.BannerShow
import com.welroto.easy.file.presentation.screen.bottom.ItemSelectHandler
import com.welroto.easy.file.presentation.sheet.AppBottomSheet
import com.welroto.easy.file.presentation.sheet.PropertySheet

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ApkInstallScreen(
    adViewModel: AdViewModel,
    files: State<List<InstallApkModel>?>,
    selectList: List<InstallApkModel>,
    current: (index: Int) -> Unit,
    updateList: () -> Unit,
    onValueSelect: (InstallApkModel) -> Unit
) {

    // The Unit key runs this once each time the screen enters composition, reporting index 0 to
    // the parent through current.
    LaunchedEffect(key1 = Unit, block = {
        current.invoke(0)
    })

    val isOptionMenuShow = remember {
        mutableStateOf(false)
    }
    // Like selectedApp, this flag starts over after a configuration change, so the next tap
    // opens the options sheet alone.
    val isInfoMenuShow = remember {
        mutableStateOf(false)
    }

    val selectedApp = remember {
        mutableStateOf<InstallApkModel?>(null)
    }

    // The null check makes the later !! safe within this composition pass, since both reads of
    // selectedApp happen in the same pass.
    if (isOptionMenuShow.value && selectedApp.value != null) {
        AppBottomSheet(
            isOptionMenuShow.value,
            selectedApp.value!!,
            updateList,
            remember(isInfoMenuShow) {
                // The remembered holder is the same object on every recomposition, so this key
                // never changes and one handler instance, built with the three holders and 1, is
                // reused and passed as its invoke reference.
                ItemSelectHandler(isOptionMenuShow, selectedApp, isInfoMenuShow, 1)
            }::invoke, remember {
                {
                    // Clearing both values on dismiss stops the sheet from reappearing at the next
                    // recomposition.
                    isOptionMenuShow.value = false
                    selectedApp.value = null
                }
            })
    }


    if (isInfoMenuShow.value && selectedApp.value != null) {
        PropertySheet(
            isInfoMenuShow.value,
            selectedApp.value!!,
            true,
            remember(isInfoMenuShow) {
                {
                    // Clearing the selection also hides the options sheet, because that sheet
                    // needs selectedApp to be non-null.
                    isInfoMenuShow.value = false
                    selectedApp.value = null
                }
            })
    }



    Column(Modifier.fillMaxWidth()) {


        Row(
            Modifier.fillMaxWidth().padding(
                vertical = dimensionResource(id = R.dimen.top_margin),
                horizontal = dimensionResource(id = R.dimen.horizontal_margin)
            )
        ) {
            // A null list, before any data arrives, shows a count of 0 instead of failing.
            Text(
                text = "All Apps (${files.value?.size ?: 0})",
                fontSize = 15.sp
            )
        }


        // weight(1f) gives the grid the height left in the Column, which keeps room for the banner
        // below it.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth().weight(1f),
            content = {
                items(files.value ?: emptyList()) { model ->
                    val isSelected = selectList.contains(model)

                    ApkInstallItem(
                        apkModel = model,
                        modifier = Modifier.combinedClickable(
                            enabled = true,
                            onClick = {
                                // While items are selected a tap toggles the selection, otherwise it opens the options sheet
                                if (selectList.isNotEmpty()) {
                                    onValueSelect(model)
                                } else {
                                    selectedApp.value = model
                                    isOptionMenuShow.value = true
                                }
                            },
                            onLongClick = {
                                onValueSelect(model)
                            }
                        ),
                        checked = isSelected
                    )
                }
            }
        )

        // The banner comes after the weighted grid, so it keeps its own height at the bottom of
        // the screen.
        BannerShow(adViewModel)

    }


}
