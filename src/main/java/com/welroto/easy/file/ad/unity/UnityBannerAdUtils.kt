/*
 * Builds at most one Unity banner at a time, gated by a shared-preference flag and by whether
 * AdViewModel already holds a view.
 */
package com.welroto.easy.file.ad.unity

import android.app.Activity
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.welroto.easy.file.utils.getPrefs

/**
 * Creates the Unity banner for the "hu_banner" placement when Unity ads are on ("hi_status") and
 * none is held yet, hands it to [AdViewModel.bannerState] and loads it.
 */
class UnityBannerAdUtils {
    fun loadBanner(activity: Activity, adViewModel: AdViewModel) {
        // Either condition returns early, so repeated calls while a banner is held, or while the
        // flag is missing, create nothing.
        if (!activity.getPrefs().getBoolean("hi_status", false) || adViewModel.bannerState.value != null) return
        val placement = activity.getPrefs().getString("hu_banner", "Banner_Android").toString()
        val banner = BannerView(activity, placement, UnityBannerSize(320, 50))
        banner.listener = UnityBannerAdListener()
        // Stored before load(), so the view is held even if loading later fails.
        adViewModel.bannerState.value = banner
        banner.load()
    }
}
