/*
 * Stand-in for the Unity Ads SDK's banner (not served by any Maven repository). The banner is a
 * blank FrameLayout: load() reports success on the main looper (failure while UnityAds.failLoads
 * is set or before UnityAds.initialize), a loaded banner reports itself shown when attached to a
 * window, and a click on it reports a banner click.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

public class BannerView extends FrameLayout {
    private IListener listener;
    private boolean loaded;

    /**
     * Ignores placementId and size: the view stays blank with no set dimensions, unlike Unity Ads,
     * which loads that placement at that size.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        // Any tap on the blank view counts as a banner click; onBannerLeftApplication is never
        // called.
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onBannerClick(this);
            }
        });
    }

    public IListener getListener() {
        return listener;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (!UnityAds.isInitialized() || UnityAds.failLoads) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for the banner"));
            } else {
                loaded = true;
                listener.onBannerLoaded(this);
                if (isAttachedToWindow()) {
                    listener.onBannerShown(this);
                }
            }
        });
    }

    /** Detaches the banner and stops all further callbacks. */
    public void destroy() {
        listener = null;
        loaded = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onBannerShown(this);
        }
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerAdView);

        void onBannerLeftApplication(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);
    }
}
