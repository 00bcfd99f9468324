package com.welroto.easy.file.presentation.screen.connect;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import com.welroto.easy.file.utils.Utils;

/**
 * Lifecycle observer that refreshes the connect screen's status flags on every resume. Several
 * flags are stored negated, so true means a requirement is not met. Read each field by its
 * assignment, not by its name.
 */
public final class PermissionStateObserver implements LifecycleEventObserver {
    public final String $locationPermission;
    public final Context $context;
    public final NavController $navController;
    public final MutableState<Boolean> $locationPermissionGranted;
    public final MutableState<Boolean> $isWiFiEnabledState$delegate;
    public final MutableState<Boolean> $nearbyWifiPermissionGranted;
    public final MutableState<Boolean> $isWiFiConnectedState;
    public final MutableState<Boolean> $isWiFiDisabledState;
    public final MutableState<Boolean> $isVPNEnabledState;
    public final WifiManager $wifiManager;
    public final MutableState<Boolean> $isHotspotDisabledState;

    public PermissionStateObserver(Context context, NavController navController, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, MutableState<Boolean> mutableState3, WifiManager wifiManager, MutableState<Boolean> mutableState4, MutableState<Boolean> mutableState5, MutableState<Boolean> mutableState6, String str, MutableState<Boolean> mutableState7) {
        this.$context = context;
        this.$navController = navController;
        this.$isVPNEnabledState = mutableState;
        this.$isHotspotDisabledState = mutableState2;
        this.$isWiFiDisabledState = mutableState3;
        this.$wifiManager = wifiManager;
        this.$isWiFiEnabledState$delegate = mutableState4;
        this.$isWiFiConnectedState = mutableState5;
        this.$locationPermissionGranted = mutableState6;
        this.$locationPermission = str;
        this.$nearbyWifiPermissionGranted = mutableState7;
    }

    // Re-checks every connection requirement whenever the screen resumes
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only ON_RESUME is handled, so returning from a system settings screen re-evaluates every
        // flag.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (Utils.INSTANCE.isWifiReady(this.$context)) {
                // When Utils.isWifiReady is true, no flag is updated and only this NavController
                // call runs.
                this.$navController.popBackStack();
            } else {
                this.$isVPNEnabledState.setValue(Utils.INSTANCE.isEthernetConnected(this.$context));

                // Set to true when hasStorageAccess returns false.
                this.$isHotspotDisabledState.setValue((!Utils.INSTANCE.hasStorageAccess(this.$context)));
                this.$isWiFiDisabledState.setValue((!this.$wifiManager.isWifiEnabled()));
                // Set to true when isLocationEnabled2 returns false, which means location is off.
                this.$isWiFiEnabledState$delegate.setValue((!Utils.INSTANCE.isLocationEnabled2(this.$context)));
                // Not negated: true when isHotspotEnabled reports the hotspot is on.
                this.$isWiFiConnectedState.setValue((Utils.INSTANCE.isHotspotEnabled(this.$wifiManager)));
                // Set to true when the permission is missing. The same applies to
                // NEARBY_WIFI_DEVICES on the next line.
                this.$locationPermissionGranted.setValue((!Utils.INSTANCE.hasPermission(this.$context, this.$locationPermission)));
                this.$nearbyWifiPermissionGranted.setValue((!Utils.INSTANCE.hasPermission(this.$context, "android.permission.NEARBY_WIFI_DEVICES")));
            }
        }
    }
}
