/*
 * Records the outcome of a Unity interstitial load in UnityInterAdUtils, the same fields
 * UnityInterAdShowListener also writes once a shown ad ends.
 */
package com.welroto.easy.file.ad.unity

import android.util.Log
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

/**
 * A success sets loaded and restarts the 30 s throttle. A failure only clears loaded.
 */
class UnityInterAdLoadListener : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String?) {
        UnityInterAdUtils.loaded = true
        UnityInterAdUtils.lastAdTimeMillis = System.currentTimeMillis()
        Log.i("jordan unity inter", "onAdLoaded: ")
    }

    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
        // lastAdTimeMillis is left untouched here, so a failure keeps the previous stamp.
        UnityInterAdUtils.loaded = false
        Log.e("jordan hu inter", "onAdFailed: ")

    }
}
