/*
 * Stand-in for the Google Mobile Ads SDK (API not served by any Maven repository): a native ad's
 * media, which here never holds video.
 */
package com.google.android.gms.ads;

/**
 * Lacks the SDK's getAspectRatio and getDuration.
 */
public final class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }

    public boolean hasVideoContent() {
        return false;
    }
}
