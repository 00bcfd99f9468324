/*
 * Failure and completion end a Unity interstitial show in the same way: each clears the shared
 * loaded flag, runs the caller's callback and stamps the time.
 */
package com.welroto.easy.file.ad.unity

import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/**
 * Runs callback once the show ends, whether it failed or completed.
 */
class UnityInterAdShowListener(private val callback: () -> Unit) : IUnityAdsShowListener {
    override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
        UnityInterAdUtils.loaded = false
        // The callback runs after loaded is cleared but before the new stamp, so it still sees the
        // previous lastAdTimeMillis.
        callback()
        UnityInterAdUtils.lastAdTimeMillis = System.currentTimeMillis()
    }

    override fun onUnityAdsShowStart(placementId: String?) {
        // No action needed
    }

    override fun onUnityAdsShowClick(placementId: String?) {
        // No action needed
    }

    override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {

        // Clearing loaded makes the next call load a fresh ad instead of showing this one again.
        UnityInterAdUtils.loaded = false
        callback()
        UnityInterAdUtils.lastAdTimeMillis = System.currentTimeMillis()
    }
}
