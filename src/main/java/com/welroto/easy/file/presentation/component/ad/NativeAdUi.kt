/*
 * Shows the ad in adViewModel.nativeAdState when it is a NativeAd and nativeEnabled is true. The
 * is-check covers null and also smart-casts the value, and NativeAdsUtils fills a FrameLayout
 * built from the given activity.
 */
package com.welroto.easy.file.presentation.component.ad

import android.app.Activity
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd
import com.welroto.easy.file.ad.admob.NativeAdsUtils
import com.welroto.easy.file.ad.unity.AdViewModel

@Composable
fun NativeAdUi(
    adViewModel: AdViewModel,
    activity: Activity,
    modifier: Modifier = Modifier
) {
    val nativeAd = adViewModel.nativeAdState.value

    if (nativeAd is NativeAd && adViewModel.nativeEnabled.value) {
        // The FrameLayout is filled once, when this node is created; the update block is empty, so
        // a later ad in the state does not refill it.
        AndroidView(
            factory = { context ->
                    FrameLayout(activity).also { NativeAdsUtils.populateNativeAdView(nativeAd, activity, it) }
            },
            modifier = Modifier.fillMaxWidth(),
            update = {
            }
        )
    }
}
