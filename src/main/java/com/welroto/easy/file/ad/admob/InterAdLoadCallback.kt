/*
 * Stores the result of InterAdUtils.loadInterstitialAd: success sets both interstitialAd and
 * adLoaded, which isAdLoaded requires together, while failure clears them and the shared showing
 * flag.
 */
package com.welroto.easy.file.ad.admob

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterAdLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        InterAdUtils.interstitialAd = interstitialAd
        InterAdUtils.adLoaded = true
        Log.e("rowan", "Ad Loaded Successfully")
        Log.d("rowan", "onAdLoaded: " + "Ad loaded successfully")

    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        InterAdUtils.interstitialAd = null
        InterAdUtils.adLoaded = false
        Constants.isAdShowing = false
        Log.d("rowan", "onAdFailedToLoad: " + adError)
    }
}
