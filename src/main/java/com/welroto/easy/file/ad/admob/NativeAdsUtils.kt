package com.welroto.easy.file.ad.admob

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.welroto.easy.file.ad.unity.AdViewModel
import com.welroto.easy.file.databinding.AdUnifiedBinding
import com.welroto.easy.file.utils.getPrefs

object NativeAdsUtils {
    var isLoading = false

    /**
     * Loads one native ad for the "adm_native" id when AdMob is on and none is held or loading;
     * the loaded ad goes to [AdViewModel.nativeAdState], which the lists show.
     */
    fun loadNativeAd(activity: Activity, adViewModel: AdViewModel) {
        if (isLoading || adViewModel.nativeAdState.value != null || !activity.getPrefs().getBoolean("adm_status", false)) return
        isLoading = true
        val id = activity.getPrefs().getString("adm_native", "ca-app-pub-3940256099942544/2247696110").toString()
        AdLoader.Builder(activity, id)
            .forNativeAd { nativeAd ->
                isLoading = false
                adViewModel.nativeAdState.value = nativeAd
            }
            .withAdListener(RefreshAdListener(adViewModel))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Inflates a new ad view on every call and replaces all children of frameLayout with it. The
     * Activity supplies the layout inflater.
     */
    fun populateNativeAdView(nativeAd: NativeAd, context: Activity, frameLayout: FrameLayout) {

        val binding = AdUnifiedBinding.inflate(context.layoutInflater)
        val adView: NativeAdView = binding.root

        // Asset views are registered before setNativeAd so the SDK can attach clicks and
        // impressions to them.
        adView.iconView = binding.adIcon
        adView.headlineView = binding.adHeadline
        adView.bodyView = binding.adBody
        adView.callToActionView = binding.adCallToAction

        // Set and view the headline.
        binding.adHeadline.text = nativeAd.headline

        // Set and view the icon.
        if (nativeAd.icon == null) {
            // A missing icon collapses its space. A missing body or call to action below stays
            // INVISIBLE and keeps its layout space.
            binding.adIcon.visibility = View.GONE
        } else {
            binding.adIcon.setImageDrawable(nativeAd.icon?.drawable)
            binding.adIcon.visibility = View.VISIBLE
        }

        // Set and hide the body section if not set.
        if (nativeAd.body == null) {
            binding.adBody.visibility = View.INVISIBLE
        } else {
            binding.adBody.visibility = View.VISIBLE
            binding.adBody.text = nativeAd.body
        }

        // Set and hide the call to action button section if not set.
        if (nativeAd.callToAction == null) {
            binding.adCallToAction.visibility = View.INVISIBLE
        } else {
            binding.adCallToAction.visibility = View.VISIBLE
            binding.adCallToAction.text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad.
        val mediaContent = nativeAd.mediaContent
        val vc = mediaContent?.videoController

        // Callbacks are attached only when the media content reports video.
        if (vc != null && mediaContent?.hasVideoContent() == true) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController.
            vc.videoLifecycleCallbacks =
                object : VideoController.VideoLifecycleCallbacks() {}
        }

        frameLayout.removeAllViews()
        frameLayout.addView(adView)
    }


}
