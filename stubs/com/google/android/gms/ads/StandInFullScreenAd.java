/*
 * Part of the stand-in for the Google Mobile Ads SDK (API not served by any Maven repository): what the
 * interstitial and the app open ad share. show reports shown, impression and dismissed at once, and a
 * second show of the same ad reports a failure to show.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class StandInFullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * activity is ignored; nothing is drawn over it, and the callbacks run synchronously within
     * show.
     */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
