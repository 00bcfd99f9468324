/*
 * Stand-in for the Google Mobile Ads SDK (API not served by any Maven repository): the events of
 * a full-screen ad's show.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's onAdClicked.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
