/*
 * Hosts the banner view stored in adViewModel.adViewState, but only while that view is non-null
 * and bannerEnabled is true. The view itself is put into the layout, not a copy of it.
 */
package com.welroto.easy.file.presentation.component.ad

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.welroto.easy.file.ad.unity.AdViewModel

@Composable
fun BannerAdUi(
    adViewModel: AdViewModel,
    modifier: Modifier = Modifier
) {
    val bannerAd = adViewModel.adViewState.value

    if (bannerAd != null && adViewModel.bannerEnabled.value) {
        // The factory runs only when this AndroidView enters composition and update is empty, so a
        // different banner object is not shown until this node is recreated.
        AndroidView(
            factory = {
                // A view that is still in an old AndroidView's parent is detached first.
                (bannerAd.parent as? ViewGroup)?.removeView(bannerAd)
                bannerAd
            },
            modifier = Modifier.fillMaxWidth(),
            update = {}
        )
    }
}
