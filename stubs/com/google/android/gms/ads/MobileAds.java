/*
 * Stand-in for the Google Mobile Ads SDK, whose API no Maven repository serves. It shows no real
 * ads: every load (AdView, InterstitialAd, AppOpenAd) succeeds with a blank ad and reports on the
 * main looper; a show reports shown and dismissed at once. Tests set failLoads to make loads fail.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Test hook: while true, every load fails with a LoadAdError (code 3, no fill). */
    public static volatile boolean failLoads;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // context is ignored; nothing is initialized before the listener runs.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
