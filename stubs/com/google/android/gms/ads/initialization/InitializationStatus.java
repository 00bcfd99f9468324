/*
 * Stand-in for the Google Mobile Ads SDK (API not served by any Maven repository): the result
 * MobileAds.initialize hands over; it carries nothing here.
 */
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public final class InitializationStatus {
}
