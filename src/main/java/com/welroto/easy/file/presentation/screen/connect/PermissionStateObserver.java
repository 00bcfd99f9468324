/*
 * Keeps the connect screen's requirement flags in step with the device by listening to lifecycle
 * events. Only ON_RESUME is acted on. If Utils says Wi-Fi is ready, the screen is popped off the
 * back stack. Otherwise each of the seven MutableState flags is recomputed from Utils, the
 * WifiManager and runtime permission checks. Because the flags are Compose state, composables
 * reading them recompose with the new values, and returning to the screen from a settings page
 * runs the check again.
 */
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
 * Lifecycle observer that refreshes the connect screen's status flags on every resume. Each flag
 * is true while its item needs action, as its name says.
 */
public final class PermissionStateObserver implements LifecycleEventObserver {
    /**
     * The permission name checked for the location flag; the caller decides which location
     * permission it is.
     */
    public final String $locationPermission;
    public final Context $context;
    public final NavController $navController;
    public final MutableState<Boolean> $isLocationPermissionDeniedState;
    public final MutableState<Boolean> $isLocationDisabledState;
    public final MutableState<Boolean> $isNearbyWifiPermissionDeniedState;
    public final MutableState<Boolean> $isHotspotEnabledState;
    public final MutableState<Boolean> $isWiFiDisabledState;
    public final MutableState<Boolean> $isVPNEnabledState;
    /**
     * Used both for the Wi-Fi enabled check and as the argument to the hotspot check.
     */
    public final WifiManager $wifiManager;
    public final MutableState<Boolean> $isStorageDeniedState;

    public PermissionStateObserver(Context context, NavController navController, MutableState<Boolean> vpnEnabled, MutableState<Boolean> storageDenied, MutableState<Boolean> wifiDisabled, WifiManager wifiManager, MutableState<Boolean> locationDisabled, MutableState<Boolean> hotspotEnabled, MutableState<Boolean> locationPermissionDenied, String locationPermission, MutableState<Boolean> nearbyWifiPermissionDenied) {
        this.$context = context;
        this.$navController = navController;
        this.$isVPNEnabledState = vpnEnabled;
        this.$isStorageDeniedState = storageDenied;
        this.$isWiFiDisabledState = wifiDisabled;
        this.$wifiManager = wifiManager;
        this.$isLocationDisabledState = locationDisabled;
        this.$isHotspotEnabledState = hotspotEnabled;
        this.$isLocationPermissionDeniedState = locationPermissionDenied;
        this.$locationPermission = locationPermission;
        this.$isNearbyWifiPermissionDeniedState = nearbyWifiPermissionDenied;
    }

    // Re-checks every connection requirement whenever the screen resumes
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Other events are ignored, so the flags change only on resume.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (Utils.INSTANCE.isWifiReady(this.$context)) {
                // When Wi-Fi is ready the observer leaves the screen instead of updating the
                // flags, so the flags keep their last values.
                this.$navController.popBackStack();
            } else {
                // Unlike most of the flags, this one is not negated: it is true while Utils
                // reports a VPN connection.
                this.$isVPNEnabledState.setValue(Utils.INSTANCE.isVpnConnected(this.$context));

                this.$isStorageDeniedState.setValue((!Utils.INSTANCE.hasStorageAccess(this.$context)));
                this.$isWiFiDisabledState.setValue((!this.$wifiManager.isWifiEnabled()));
                // Set to true when isLocationEnabled returns false, which means location is off.
                this.$isLocationDisabledState.setValue((!Utils.INSTANCE.isLocationEnabled(this.$context)));
                // Also not negated, so this flag is true while the hotspot is on.
                this.$isHotspotEnabledState.setValue((Utils.INSTANCE.isHotspotEnabled(this.$wifiManager)));
                this.$isLocationPermissionDeniedState.setValue((!Utils.INSTANCE.hasPermission(this.$context, this.$locationPermission)));
                // Checked by name on every resume at any API level, although SettingsIntentAction
                // requests this permission only on API 33 and above.
                this.$isNearbyWifiPermissionDeniedState.setValue((!Utils.INSTANCE.hasPermission(this.$context, "android.permission.NEARBY_WIFI_DEVICES")));
            }
        }
    }
}
