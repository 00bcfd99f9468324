/*
 * Sets up the ad SDKs when the app process starts. The mobile ads SDK initializes on an IO
 * coroutine, and the other SDKs initialize on the calling main thread.
 */
package com.welroto.easy.file.application

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.welroto.easy.file.ad.admob.AppOpenUtils
import com.unity3d.ads.UnityAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Mobile Ads SDK initialization is done off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@MyApplication, AdInitListener())
        }
        // This line runs without waiting for the coroutine above, so its order relative to
        // MobileAds initialization is not fixed.
        AppOpenUtils(this)
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", false)


    }

}
