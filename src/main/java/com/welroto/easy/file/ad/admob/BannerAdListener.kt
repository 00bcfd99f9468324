package com.welroto.easy.file.ad.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Only logs load results; clicks go to the superclass with no added behavior.
 */
internal class BannerAdListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.d("rowan", "onAdLoaded Field: " + "Banner admob")
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Log.d("rowan", "onAdLoaded: " + "Banner admob")
    }
}
