package com.welroto.easy.file.ad.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.welroto.easy.file.ad.unity.AdViewModel

/**
 * Native ad listener: a click hides native ads for a while; a failed load allows the next load.
 */
internal class RefreshAdListener(private val adViewModel: AdViewModel) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("rowan ", "native click")
        adViewModel.onNativeAdClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        NativeAdsUtils.isLoading = false
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
