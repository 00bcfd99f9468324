package com.welroto.easy.file.presentation.component.ad

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welroto.easy.file.ad.unity.AdViewModel

@Composable
fun ShowNative(index: Int, totalItems: Int, adViewModel: AdViewModel, mainActivity: Activity) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // An ad goes after the first item and then after every 11th one
        val shouldShowAd =
            if (index == 1) {
                totalItems == 0
            } else {
                // With index 1, only totalItems 0 shows an ad. With any other index, totalItems of
                // 1, 12, 23, 34 and so on show one.
                totalItems == 1 || (totalItems > 1 && (totalItems - 1) % 11 == 0)
            }
        if (shouldShowAd) {
            NativeAdUi(mediaViewModel = adViewModel, mainActivity)
        }
    }
}
