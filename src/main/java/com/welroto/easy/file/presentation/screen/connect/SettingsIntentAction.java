/*
 * Runs one settings or permission step for the connect screen, against the MainActivity that owns
 * the permission launcher. Some ids open a system screen through startActivity: tethering,
 * location sources, VPN, or the Wi-Fi panel. The location and nearby-device ids first store a
 * permission name and a rationale on the activity, then launch its single-permission launcher.
 * Only the Wifi factory also stores a WifiManager, and only id 8 reads it.
 */
package com.welroto.easy.file.presentation.screen.connect;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.welroto.easy.file.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions run against the MainActivity and are selected by id. Ids 4, 6 and 7, and any unlisted
 * id, all request storage permission; id 8 turns Wi-Fi on. The static factories name the ids the
 * connect screen's permission items use.
 */
public final class SettingsIntentAction implements Function0<Unit> {
    public final int $$parentRegistryId;
    public final MainActivity $this_registerForActivityResult;
    /**
     * Left null unless the Wifi factory sets it. Id 8 needs it below API level Q, where
     * setWifiEnabled is called on it directly.
     */
    public WifiManager $wifiManager;

    public SettingsIntentAction(MainActivity mainActivity, int id) {
        this.$$parentRegistryId = id;
        this.$this_registerForActivityResult = mainActivity;
    }

    public static SettingsIntentAction Hotspot(MainActivity mainActivity) {
        return new SettingsIntentAction(mainActivity, 0);
    }

    public static SettingsIntentAction LocationPermission(MainActivity mainActivity) {
        return new SettingsIntentAction(mainActivity, 1);
    }

    public static SettingsIntentAction Location(MainActivity mainActivity) {
        return new SettingsIntentAction(mainActivity, 2);
    }

    public static SettingsIntentAction NearbyDevice(MainActivity mainActivity) {
        return new SettingsIntentAction(mainActivity, 3);
    }

    public static SettingsIntentAction Storage(MainActivity mainActivity) {
        return new SettingsIntentAction(mainActivity, 4);
    }

    public static SettingsIntentAction Vpn(MainActivity mainActivity) {
        return new SettingsIntentAction(mainActivity, 5);
    }

    /**
     * Builds id 8 and attaches the WifiManager. Ids 6 and 7 have no factory; like id 4, they reach
     * requestStoragePermission.
     */
    public static SettingsIntentAction Wifi(MainActivity mainActivity, WifiManager wifiManager) {
        SettingsIntentAction action = new SettingsIntentAction(mainActivity, 8);
        action.$wifiManager = wifiManager;
        return action;
    }

    @Override
    public final Unit invoke() {
        switch (this.$$parentRegistryId) {
            case 0:
                // Open the system tethering settings
                Context tetherContext = this.$this_registerForActivityResult;
                Intent tetherIntent = new Intent();
                // The screen is addressed by package and class name rather than by an action
                // string, so this step depends on that component existing on the device.
                tetherIntent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
                tetherContext.startActivity(tetherIntent);
                return Unit.INSTANCE;
            case 1:
                MainActivity activity = this.$this_registerForActivityResult;
                // The rationale and the permission are both stored on the activity before the
                // launch line, which reads the permission back through getStoragePermission.
                activity.setPermissionRationale("Allow location permission for connect device. please allow from app setting.");
                // On API 33 (TIRAMISU) and above, coarse location is requested; below that, fine
                // location. For example, a device on API 31 gets ACCESS_FINE_LOCATION.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.ACCESS_COARSE_LOCATION" : "android.permission.ACCESS_FINE_LOCATION";
                activity.setStoragePermission(permission);
                activity.getSinglePermissionLauncher().launch(activity.getStoragePermission());
                return Unit.INSTANCE;
            case 2:
                Context context = this.$this_registerForActivityResult;
                context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return Unit.INSTANCE;
            case 3:
                // This permission exists only from API 33, so on lower levels this id does nothing
                // and returns at once.
                if (Build.VERSION.SDK_INT >= 33) {
                    MainActivity mainActivity = this.$this_registerForActivityResult;
                    mainActivity.setStoragePermission("android.permission.NEARBY_WIFI_DEVICES");
                    mainActivity.setPermissionRationale("Allow Nearby Wi-Fi Devices permission to discover peers. Please enable it from settings.");
                    mainActivity.getSinglePermissionLauncher().launch("android.permission.NEARBY_WIFI_DEVICES");

                }
                return Unit.INSTANCE;
            case 4:
                this.$this_registerForActivityResult.requestStoragePermission();
                return Unit.INSTANCE;
            case 5:
                Context localContext2 = this.$this_registerForActivityResult;
                localContext2.startActivity(new Intent("android.settings.VPN_SETTINGS"));
                return Unit.INSTANCE;
            case 6:
                this.$this_registerForActivityResult.requestStoragePermission();
                return Unit.INSTANCE;
            case 7:
                this.$this_registerForActivityResult.requestStoragePermission();
                return Unit.INSTANCE;
            case 8:
                // From API 29 an app can no longer switch Wi-Fi on itself, so the system Wi-Fi panel
                // is shown instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.$this_registerForActivityResult.startActivity(new Intent("android.settings.panel.action.WIFI"));
                } else {
                    this.$wifiManager.setWifiEnabled(true);
                }
                return Unit.INSTANCE;
            default:
                this.$this_registerForActivityResult.requestStoragePermission();
                return Unit.INSTANCE;
        }
    }
}
