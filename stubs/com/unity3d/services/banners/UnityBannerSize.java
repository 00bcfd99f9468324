/*
 * Stand-in for the Unity Ads SDK (not served by any Maven repository): the size a BannerView is
 * requested in, in dp.
 */
package com.unity3d.services.banners;

public final class UnityBannerSize {
    public final int width;
    public final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
