/*
 * Stand-in for the Unity Ads SDK (not served by any Maven repository): why a banner failed to load.
 */
package com.unity3d.services.banners;

public final class BannerErrorInfo {
    /**
     * Has no errorCode field, unlike Unity Ads.
     */
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
