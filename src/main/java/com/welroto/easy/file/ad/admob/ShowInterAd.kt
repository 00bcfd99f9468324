/*
 * Decides on each call whether to show an interstitial before running the caller's onNext. The
 * adm_status preference routes through InterAdUtils; otherwise hi_status routes through UnityAds,
 * and with neither set onNext runs at once. When no ad is ready, onNext runs immediately and a
 * load is started for a later call. Ad state lives in the shared InterAdUtils and
 * UnityInterAdUtils objects, so all callers share the same loaded flags and timestamps.
 */
package com.welroto.easy.file.ad.admob

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import com.welroto.easy.file.R
import com.welroto.easy.file.ad.unity.UnityInterAdUtils
import com.welroto.easy.file.ad.unity.UnityInterAdLoadListener
import com.welroto.easy.file.ad.unity.UnityInterAdShowListener
import com.welroto.easy.file.utils.getPrefs
import com.unity3d.ads.UnityAds

object ShowInterAd {

    fun showInterstitial(

        activity: Activity,
        onNext: () -> Unit
    ) {
        // adm_status is checked first, so when both flags are true the hi_status path is never
        // taken.
        val isPrioritizeAdMob = activity.getPrefs().getBoolean("adm_status", false)
        val isPrioritizeUnityFirst = activity.getPrefs().getBoolean("hi_status", false)
        if (isPrioritizeAdMob) {
            val action: () -> Unit = {
                onNext()
            }
            if (InterAdUtils.isAdLoaded()) {
                val dialog = Dialog(activity)
                val view = activity.layoutInflater.inflate(R.layout.custom_progress, null, false)
                dialog.setContentView(view)
                dialog.show()

                // The progress dialog stays up for 1500 ms first. If it was dismissed in the
                // meantime, or the activity is finishing, no ad is shown and the action runs.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                            if (!activity.isFinishing) {
                                InterAdUtils.interstitialAd?.show(activity)
                            } else action()
                        } else action()
                    },
                    1500
                )
            } else {
                if (InterAdUtils.canShowInterstitial()) {
                    // This load only prepares an ad for a later call; this call does not wait for
                    // it.
                    InterAdUtils.loadInterstitialAd(
                        activity,
                        activity.getPrefs().getString("adm_inter", "ca-app-pub-3940256099942544/1033173712").toString(),

                    )
                }
                action()
            }
            // This is set after the delayed show is posted but before it runs 1500 ms later, so
            // the callback is in place when the ad is shown; with a null interstitialAd nothing is
            // assigned.
            InterAdUtils.interstitialAd?.fullScreenContentCallback = InterAdFullScreenCallback(action)

        } else {
            if (!isPrioritizeUnityFirst) {
                onNext()
            } else {
                val action: () -> Unit = {
                    onNext()
                }
                if (UnityInterAdUtils.loaded) {
                    UnityAds.show(
                        activity,
                        activity.getPrefs().getString("hu_inter", "Interstitial_Android").toString(),
                        UnityInterAdShowListener(action)
                    )
                } else {
                    action()
                    //loading interstitial for next call
                    if (System.currentTimeMillis() - UnityInterAdUtils.lastAdTimeMillis >= 30_000) {
                        val newID: String = activity.getPrefs().getString("hu_inter", "Interstitial_Android").toString()
                        if (!UnityInterAdUtils.loaded) {
                            UnityInterAdUtils.lastAdTimeMillis = System.currentTimeMillis()
                            UnityAds.load(newID, UnityInterAdLoadListener())
                        }

                    }
                }
            }
        }
    }
}
