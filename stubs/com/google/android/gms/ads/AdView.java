/*
 * Stand-in for the Google Mobile Ads SDK's banner (API not served by any Maven repository). The
 * banner is a blank FrameLayout: loadAd reports onAdLoaded on the main looper (onAdFailedToLoad
 * while MobileAds.failLoads is set), and a click on it reports onAdClicked.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            if (adListener != null) {
                adListener.onAdClicked();
            }
        });
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Can be set again; the SDK's AdView throws on a second set.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * No size or unit id is required; the SDK throws without them.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (MobileAds.failLoads) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    /** Stops all further callbacks; the view shows nothing anyway. */
    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
