/*
 * Hosts the view stored in adViewModel.bannerState whenever it is non-null. Unlike BannerAdUi it
 * checks no enabled flag, and wrapContentHeight lets the banner view set its own height.
 */
package com.welroto.easy.file.presentation.component.ad

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.welroto.easy.file.ad.unity.AdViewModel

@Composable
fun BannerAdUnity(
    adViewModel: AdViewModel,

    ) {

    val banner = adViewModel.bannerState.value

    if (banner != null) {
        // Removing the view from any old parent first is needed because an Android view can have
        // only one parent at a time.
        AndroidView(
            factory = {
                (banner.parent as? ViewGroup)?.removeView(banner)
                banner
            },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            update = {

            }
        )
    }
}
