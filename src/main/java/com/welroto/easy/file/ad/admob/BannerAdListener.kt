/*
 * Relays AdMob banner events for the AdViewModel: a click goes on to onBannerAdClicked after the
 * base handling, while load success and failure are only logged.
 */
package com.welroto.easy.file.ad.admob

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.welroto.easy.file.ad.unity.AdViewModel

/**
 * Logs load results; a click hides the banner for a while (AdViewModel.onBannerAdClicked).
 */
internal class BannerAdListener(private val adViewModel: AdViewModel) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        adViewModel.onBannerAdClicked()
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
