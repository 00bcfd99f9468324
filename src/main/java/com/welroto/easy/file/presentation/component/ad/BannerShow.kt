/*
 * Composes a small spacer and then both banner hosts, stacked in a column, and starts banner
 * loading from a LaunchedEffect keyed on the current activity. Loading runs again only if the
 * activity changes.
 */
package com.welroto.easy.file.presentation.component.ad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welroto.easy.file.ad.admob.BannerAdUtils
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.ad.unity.UnityBannerAdUtils
import com.welroto.easy.file.presentation.component.SpacerHeight

@Composable
fun BannerShow(adViewModel: AdViewModel) {
    val activity = LocalActivity.current
    // AdMob's banner when AdMob is on, else Unity's when Unity is on; each loads only once.
    LaunchedEffect(activity) {
        // LocalActivity is null when the composition is not hosted in an activity, and then
        // nothing is loaded.
        if (activity != null) {
            BannerAdUtils.loadBanner(activity, adViewModel)
            // adViewState is read right after BannerAdUtils.loadBanner returns, and the Unity
            // loader is called only when that read is still null.
            if (adViewModel.adViewState.value == null) UnityBannerAdUtils().loadBanner(activity, adViewModel)
        }
    }
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SpacerHeight(size = 3)
        // Each host renders only when its own state holds a view, so if both hold one, the Unity
        // banner appears above the other.
        BannerAdUnity(adViewModel = adViewModel)
        BannerAdUi(adViewModel = adViewModel)
    }

}
