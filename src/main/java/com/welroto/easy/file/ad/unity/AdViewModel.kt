/*
 * Holds Compose state for the banner, AdMob and native ad views, and the flags that hide them
 * after a click. A click turns a flag off, and a coroutine in viewModelScope turns it back on two
 * minutes later. Clearing the view model wipes shared interstitial state in InterAdUtils,
 * Constants and UnityInterAdUtils, as well as this instance's views.
 */
package com.welroto.easy.file.ad.unity

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdView
import com.google.firebase.firestore.FirebaseFirestore
import com.welroto.easy.file.ad.admob.Constants
import com.welroto.easy.file.ad.admob.InterAdUtils
import com.unity3d.services.banners.BannerView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdViewModel(application: Application) : AndroidViewModel(application) {
    val bannerState = mutableStateOf<BannerView?>(null)
    val adViewState = mutableStateOf<AdView?>(null)
    val nativeAdState = mutableStateOf<Any?>(null)
    val bannerEnabled = mutableStateOf(true)
    val bannerCooldownMillis = TimeUnit.MINUTES.toMillis(2)
    val nativeEnabled = mutableStateOf(true)
    val nativeCooldownMillis = TimeUnit.MINUTES.toMillis(2)
    val firestore = FirebaseFirestore.getInstance()

    override fun onCleared() {

        resetAds()


    }
    fun resetAds(){
        InterAdUtils.interstitialAd = null
        InterAdUtils.adLoaded = false
        Constants.isAdShowing = false
        UnityInterAdUtils.loaded = false

        // Each view is destroyed before its state is nulled, because afterwards no reference
        // remains to destroy.
        adViewState.value?.destroy()
        adViewState.value = null
        nativeAdState.value = null
        bannerState.value?.destroy()
        bannerState.value = null
    }
     fun onBannerAdClicked() {
        bannerEnabled.value = false
        // Each click starts its own timer, so clicks at 0 s and 60 s re-enable the banner at 120
        // s, not 180 s.
        viewModelScope.launch {
            delay(bannerCooldownMillis)
            bannerEnabled.value = true
        }

    }

     fun onNativeAdClicked() {
        nativeEnabled.value = false
        viewModelScope.launch {
            delay(nativeCooldownMillis)
            nativeEnabled.value = true
        }

    }

}
