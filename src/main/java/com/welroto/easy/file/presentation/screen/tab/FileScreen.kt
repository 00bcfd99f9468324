package com.welroto.easy.file.presentation.screen.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.R
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.presentation.component.FileUiItem
import com.welroto.easy.file.presentation.component.InternalStorage
import com.welroto.easy.file.presentation.component.SpacerWidth
import com.welroto.easy.file.presentation.component.ad.BannerShow
import com.welroto.easy.file.ui.theme.colorWhite

/**
 * Home tab with four category shortcuts above a storage card, and an ad banner below them.
 */
@Composable
fun FileScreen(adViewModel: AdViewModel, navController: NavController) {
    val context = LocalContext.current
    // The cast throws ClassCastException unless the composition's context is a MainActivity, so
    // this screen cannot be hosted by any other activity.
    val activity = context as MainActivity
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Takes the remaining height so the banner stays at the bottom
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            SpacerWidth(value = 15)
            // SpaceBetween puts the first and last shortcuts at the padded edges and spreads the
            // other two evenly between them.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.bottom_bar_height),
                        vertical = dimensionResource(id = R.dimen.icon_default)
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Destinations are picked by position, so each index relies on the declaration
                // order of TabDestination. Reordering the enum changes which tab every shortcut
                // opens. Index 0 is expected to be the Apk tab.
                FileUiItem(
                    iconId = R.drawable.ic_apk,
                    text = "Apk",
                    onClick = {
                        val destination = TabDestination.entries[0]
                        navController.navController(
                            Modifier,
                            context,
                            activity,
                            destination
                        )
                    },
                )
                // Index 1 is expected to be the Zip tab.
                FileUiItem(
                    iconId = R.drawable.ic_zip,
                    text = "Zip",
                    onClick = {
                        val destination = TabDestination.entries[1]
                        navController.navController(
                            Modifier,
                            context,
                            activity,
                            destination
                        )
                    },
                )
                // Index 2 is expected to be the Document tab.
                FileUiItem(
                    iconId = R.drawable.ic_document,
                    text = "Document",
                    onClick = {
                        val destination = TabDestination.entries[2]
                        navController.navController(
                            Modifier,
                            context,
                            activity,
                            destination
                        )
                    },
                )
                // Index 3 is expected to be the Contacts tab.
                FileUiItem(
                    iconId = R.drawable.ic_contacts,
                    text = "Contacts",
                    onClick = {
                        val destination = TabDestination.entries[3]
                        navController.navController(
                            Modifier,
                            context,
                            activity,
                            destination
                        )
                    }
                )
            }
            Card(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.icon_md)),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = dimensionResource(id = R.dimen.card_elevation)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.padding_ex)),
            ) {
                InternalStorage {
                    // TabDestination needs at least five entries. Otherwise this tap throws
                    // IndexOutOfBoundsException, and only when clicked, not during composition.
                    val destination = TabDestination.entries[4]
                    navController.navController(
                        Modifier,
                        context,
                        activity,
                        destination
                    )
                }
            }
        }
        BannerShow(adViewModel = adViewModel)
    }
}
