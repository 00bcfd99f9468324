/*
 * Cleans up after an interstitial leaves the screen. On dismissal or on failure to show, it drops
 * the cached ad in InterAdUtils and clears Constants.isAdShowing. It then runs onComplete and
 * stamps lastShownTime, which starts the 60-second gap that canShowInterstitial enforces.
 */
package com.welroto.easy.file.ad.admob

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterAdFullScreenCallback(private val onComplete: () -> Unit):
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.e("rowan", "onAdDismissedFullScreenContent")
        InterAdUtils.interstitialAd = null
        InterAdUtils.adLoaded = false
        Constants.isAdShowing = false
        onComplete()
        // The stamp comes after onComplete, so a check made inside onComplete still measures from
        // the previous show.
        InterAdUtils.lastShownTime = System.currentTimeMillis()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log.e("rowan", "onAdFailedToShowFullScreenContent")
        InterAdUtils.interstitialAd = null
        InterAdUtils.adLoaded = false
        Constants.isAdShowing = false
        onComplete()
        InterAdUtils.lastShownTime = System.currentTimeMillis()
    }

    override fun onAdImpression() {
    }

    override fun onAdShowedFullScreenContent() {
    }
}
