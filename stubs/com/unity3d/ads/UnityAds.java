/*
 * Stand-in for the Unity Ads SDK, which no Maven repository serves. It shows no real ads: a load
 * succeeds with a blank ad (nothing to display) and reports to its listener on the main looper; a
 * show of a loaded placement reports start and completion at once. Tests set failLoads to make
 * loads fail.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    /** Test hook: while true, every interstitial and banner load fails with NO_FILL. */
    public static volatile boolean failLoads;

    private static volatile boolean initialized;
    private static final Set<String> loadedPlacements = Collections.synchronizedSet(new HashSet<>());

    public enum UnityAdsLoadError { INITIALIZE_FAILED, NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
        // Ignores the game ID and marks initialization done at once, unlike Unity Ads, which
        // initializes asynchronously and can fail.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
            } else if (failLoads) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for " + placementId);
            } else {
                loadedPlacements.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    /** A loaded ad is used up by its show; a second show of it fails with NOT_READY. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (!loadedPlacements.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "No ad loaded for " + placementId);
            return;
        }
        // Start and completion are reported synchronously inside show(), with no click, whereas
        // the real SDK reports them as the ad plays.
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }
}
