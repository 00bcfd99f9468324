/*
 * Completion callback for Mobile Ads SDK initialization; its handler ignores the reported status
 * and does no work.
 */
package com.welroto.easy.file.application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {}
}
