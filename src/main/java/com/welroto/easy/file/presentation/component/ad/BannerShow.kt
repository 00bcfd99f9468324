package com.welroto.easy.file.presentation.component.ad

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.presentation.component.SpacerHeight

@Composable
fun BannerShow(adViewModel: AdViewModel) {
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both banners may appear, stacked in this order, if both view-model states hold a view.
        SpacerHeight(h = 3)
        BannerAdUnity(mediaViewModel = adViewModel)
        BannerAdUi(videoViewModel = adViewModel)
    }

}
