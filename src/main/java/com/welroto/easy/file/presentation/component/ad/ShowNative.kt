package com.welroto.easy.file.presentation.component.ad

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welroto.easy.file.ad.admob.NativeAdsUtils
import com.welroto.easy.file.ad.unity.AdViewModel

@Composable
fun ShowNative(itemsSize: Int, index: Int, adViewModel: AdViewModel, activity: Activity) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // An ad goes after the first item and then after every 11th one
        val shouldShowAd =
            if (itemsSize == 1) {
                index == 0
            } else {
                // A one-item list shows the ad at index 0. Any longer list shows one at indexes
                // 1, 12, 23, 34 and so on, above that row.
                index == 1 || (index > 1 && (index - 1) % 11 == 0)
            }
        if (shouldShowAd) {
            LaunchedEffect(Unit) { NativeAdsUtils.loadNativeAd(activity, adViewModel) }
            NativeAdUi(adViewModel = adViewModel, activity)
        }
    }
}
