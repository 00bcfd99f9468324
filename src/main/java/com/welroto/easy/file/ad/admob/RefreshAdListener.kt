package com.welroto.easy.file.ad.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Logs clicks only; load success and failure add no behavior.
 */
internal class RefreshAdListener : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        Log.i("rowan ", "native click")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
