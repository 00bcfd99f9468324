/*
 * Shows an AdMob app-open ad when the whole app comes back to the foreground. The init block
 * registers this object for per-activity callbacks and for the process lifecycle. The activity
 * callbacks only keep currentActivity pointing at the last started activity, and the process
 * ON_START event hands that activity to AppOpenAdManager.showAdIfAvailable. The manager shows a
 * cached ad or, if none is usable, starts loadAd, which is gated by the "adm_status" and
 * "adm_open" prefs. A loaded ad counts as usable for four hours, and isShowingAd together with the
 * shared Constants.isAdShowing prevents a second full-screen ad.
 */
package com.welroto.easy.file.ad.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.welroto.easy.file.application.MyApplication
import com.welroto.easy.file.utils.getPrefs
import java.util.Date

class AppOpenUtils(myApplication: MyApplication) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Target activity for the next app-open ad; null until some activity has started.
     */
    private var currentActivity: Activity? = null
    /**
     * Assigned at the end of init, as the val has no initializer.
     */
    private val appOpenAdManager: AppOpenAdManager

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While an ad is on screen the reference is left alone, so it keeps pointing at the
        // activity the user was on.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Fires when the process as a whole moves to the foreground, not on every activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        currentActivity?.let {
            // Passes a listener that keeps the interface's empty default, so completion is ignored
            // here.
            appOpenAdManager.showAdIfAvailable(activity = it,
                object : OnShowAdCompleteListener {}
            )
        }

    }

    inner class AppOpenAdManager {
        private var appOpenAd: AppOpenAd? = null
        private var isLoading = false


        /**
         * Epoch milliseconds of the last successful load; 0 until one succeeds.
         */
        private var loadTime: Long = 0
        var isShowingAd = false

        /**
         * Example with numHours 4: the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 3 h
         * 59 min ago passes and one loaded 4 h ago does not.
         */
        private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
            val dateDifference: Long = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            return (dateDifference < numMilliSecondsPerHour * numHours)
        }

        private fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
        }

        fun loadAd(context: Context) {
            // Avoids a second request while one is in flight and avoids replacing a still-fresh
            // ad.
            if (isLoading || isAdAvailable()) {
                return
            }
            val isOpenAdEnable = context.getPrefs().getBoolean("adm_status", false)

            val adm_open_id = context.getPrefs().getString("adm_open", "")
            if (!isOpenAdEnable) {
                return
            }
            // Skips the load when the stored ad unit id is empty.
            if (adm_open_id?.isEmpty() != true) {
                // Set before the asynchronous load so repeat calls return early; both load
                // callbacks clear it.
                isLoading = true
                val request = AdRequest.Builder().build()
                AppOpenAd.load(
                    context,
                    adm_open_id.toString(),
                    request,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            appOpenAd = ad
                            isLoading = false
                            // Starts the four-hour window checked by isAdAvailable.
                            loadTime = Date().getTime()
                            Log.d("rowan open", "onAdLoaded.")
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            isLoading = false
                            Log.d("rowan open", "onAdFailedToLoad: " + loadAdError.getMessage())
                        }
                    }
                )
            }
        }

        fun showAdIfAvailable(
            activity: Activity,
            onShowAdCompleteListener: OnShowAdCompleteListener
        ) {
            // Also backs off when another full-screen ad has set the shared flag.
            if (isShowingAd || Constants.isAdShowing) {
                Log.d("rowan open", "The app open ad is already showing.")
                return
            }

            // With no usable ad, the caller is told at once and a load starts for the next
            // foreground event.
            if (!isAdAvailable()) {
                Log.d("rowan open", "The app open ad is not ready yet.")
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }

            Log.d("rowan open", "Will show ad.")
            // Dismissal and failure to show both drop the used ad, clear the flag, notify the
            // listener and preload the next ad.
            appOpenAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        appOpenAd = null
                        isShowingAd = false
                        Log.d("rowan open", "onAdDismissedFullScreenContent.")
                        onShowAdCompleteListener.onShowAdComplete()

                        loadAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        isShowingAd = false
                        Log.d(
                            "rowan open",
                            "onAdFailedToShowFullScreenContent: " + adError.getMessage()
                        )
                        onShowAdCompleteListener.onShowAdComplete()

                        loadAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d("rowan open", "onAdShowedFullScreenContent.")
                    }
                }
            // Raised before show so that activities started during the ad do not replace
            // currentActivity.
            isShowingAd = true
            appOpenAd?.show(activity)
        }
    }

    /** Told when the app-open ad is done: dismissed, failed to show, or not ready. */
    interface OnShowAdCompleteListener {
        /**
         * The empty default lets callers pass an object without overriding anything.
         */
        fun onShowAdComplete() {}
    }

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
    }
}
