package com.welroto.easy.file.ad.admob

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.utils.getPrefs

object BannerAdUtils {

    /**
     * Creates the AdMob banner for the "adm_banner" id when AdMob is on and none is held yet,
     * hands it to [AdViewModel.adViewState] and loads it.
     */
    fun loadBanner(activity: Activity, adViewModel: AdViewModel) {
        val id = activity.getPrefs().getString("adm_banner", "ca-app-pub-3940256099942544/6300978111").toString()
        if (!activity.getPrefs().getBoolean("adm_status", false) || adViewModel.adViewState.value != null) return
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = id
        adView.adListener = BannerAdListener(adViewModel)
        adViewModel.adViewState.value = adView
        adView.loadAd(AdRequest.Builder().build())
    }
}
