/*
 * Stand-in for the Google Mobile Ads SDK (API not served by any Maven repository): the blank ads
 * here have no video, so the callbacks are only held.
 */
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return videoLifecycleCallbacks;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        this.videoLifecycleCallbacks = videoLifecycleCallbacks;
    }

    /**
     * Has none of the SDK's onVideoStart, onVideoPlay or onVideoEnd hooks.
     */
    public abstract static class VideoLifecycleCallbacks {
    }
}
