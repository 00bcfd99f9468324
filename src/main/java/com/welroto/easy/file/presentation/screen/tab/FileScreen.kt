/*
 * Builds the file tab: a row of four category cards and an internal-storage card, with an ad
 * banner underneath. Each card's click handler is built by TabNavigationAction from the context,
 * the navigation controller, the activity and a kind number. Each handler is kept with remember
 * keyed on navController, so a new one is made only when the controller changes. The outer column
 * splits the height: the upper content takes all free space and the banner comes last.
 */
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
import androidx.compose.runtime.remember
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
 * Uses the ad view model only to pass it to the banner, and uses navController to build the click
 * handlers and to key their remember calls.
 */
@Composable
fun FileScreen(adViewModel: AdViewModel, navController: NavController) {
    val context = LocalContext.current
    // Requires the screen to be composed inside MainActivity, because the as cast throws
    // ClassCastException for any other context.
    val activity = context as MainActivity
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Takes the remaining height so the banner stays at the bottom
        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
            SpacerWidth(15)
            // Padding is bottom_bar_height horizontally and icon_default vertically. SpaceBetween
            // puts the first and last cards at the row's edges and shares the leftover width
            // between the gaps.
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
                // Each card passes its kind to TabNavigationAction: 0 apk, 1 zip, 2 doc, 3 contacts,
                // and any other value (the storage card) the storage root.
                FileUiItem(
                    iconResId = R.drawable.ic_apk,
                    label = "Apk",
                    onClick = remember(navController) { TabNavigationAction(context, navController, activity, 0) },
                )
                FileUiItem(
                    iconResId = R.drawable.ic_zip,
                    label = "Zip",
                    onClick = remember(navController) { TabNavigationAction(context, navController, activity, 1) },
                )
                FileUiItem(
                    iconResId = R.drawable.ic_document,
                    label = "Document",
                    onClick = remember(navController) { TabNavigationAction(context, navController, activity, 2) },
                )
                FileUiItem(
                    iconResId = R.drawable.ic_contacts,
                    label = "Contacts",
                    onClick = remember(navController) { TabNavigationAction(context, navController, activity, 3) }
                )
            }
            // Wraps the storage entry in a white card whose padding, elevation and corner radius
            // all come from dimension resources.
            Card(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.icon_md)),
                colors = CardDefaults.cardColors(containerColor = colorWhite),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = dimensionResource(id = R.dimen.card_elevation)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.padding_ex)),
            ) {
                // InternalStorage gets the handler as its only argument. Kind 4 is not one of the
                // category kinds, so it falls into the storage-root case.
                InternalStorage(remember(navController) { TabNavigationAction(context, navController, activity, 4) })
            }
        }
        // Placed after the weighted column, so the banner keeps its natural height at the bottom
        // of the screen.
        BannerShow(adViewModel = adViewModel)
    }
}
