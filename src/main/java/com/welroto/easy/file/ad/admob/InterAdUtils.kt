/*
 * Holds the single cached interstitial and its timing state, filled by InterAdLoadCallback and
 * cleared by InterAdFullScreenCallback.
 */
package com.welroto.easy.file.ad.admob

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

object InterAdUtils {

    var interstitialAd: InterstitialAd? = null
    var adLoaded: Boolean = false
    /**
     * 0 means no interstitial has been shown yet, so the first check passes.
     */
    var lastShownTime: Long = 0L

    fun isAdLoaded(): Boolean {
        Log.d("rowan", "isAdLoaded: $adLoaded $interstitialAd")
        return adLoaded && interstitialAd != null
    }

    fun canShowInterstitial(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: after a show at 1,000,000 ms, a check at 1,059,999 gives 59,999 and returns
        // false, and a check at 1,060,000 returns true.
        val canShow = currentTime - lastShownTime >= 60000L
        Log.d("rowan", "canShowInterstitial: $canShow")
        return canShow
    }

    /** Loads the next interstitial; InterAdLoadCallback stores it (or clears it on a failure). */
    fun loadInterstitialAd(context: Context, adUnitId: String) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), InterAdLoadCallback())
    }
}
