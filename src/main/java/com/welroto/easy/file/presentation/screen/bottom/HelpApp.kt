/*
 * Resets the shared Unity interstitial state.
 */
package com.welroto.easy.file.presentation.screen.bottom

import com.welroto.easy.file.ad.unity.UnityInterAdUtils

/**
 * Leaving the app from the Apps tab: drops the Unity interstitial state, so the next start loads a
 * fresh ad instead of treating an old one as ready.
 */
class HelpApp {
    /**
     * Restores the values UnityInterAdUtils starts with, false and 0, as on a fresh process start.
     */
    fun disconnectUnityServices() {
        UnityInterAdUtils.loaded = false
        UnityInterAdUtils.lastAdTimeMillis = 0L
    }
}
