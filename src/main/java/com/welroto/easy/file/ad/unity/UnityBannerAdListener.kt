/*
 * Receives the lifecycle callbacks of a Unity BannerView and writes one debug log line per event;
 * UnityBannerAdUtils attaches a new instance to each banner it creates. Every parameter is
 * nullable, and none besides the error info is read.
 */
package com.welroto.easy.file.ad.unity

import android.util.Log
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

/**
 * Only logs banner events and changes no shared state.
 */
class UnityBannerAdListener : BannerView.IListener {
    /**
     * By the time this fires, UnityBannerAdUtils has already stored the view in bannerState.
     */
    override fun onBannerLoaded(bannerView: BannerView?) {
        Log.d("jordan Banner unity", "onAdLoaded: ")
    }

    /**
     * errorInfo may be null, so its message is read with a safe call.
     */
    override fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?) {
        Log.d("jordan Banner unity", "onAdFailed: ${errorInfo?.errorMessage}")
    }

    override fun onBannerClick(bannerView: BannerView?) {
        Log.d("jordan Banner unity", "onAdClicked: ")
    }

    override fun onBannerLeftApplication(bannerView: BannerView?) {
        Log.d("jordan Banner unity", "onAdClosed: ")
    }

    override fun onBannerShown(bannerView: BannerView?) {
        Log.d("jordan Banner unity", "show: ")
    }
}
