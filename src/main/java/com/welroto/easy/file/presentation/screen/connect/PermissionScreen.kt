/*
 * Shows a screen that lists each condition that can block Wi-Fi transfers and stays open until the
 * device is ready. Seven remembered boolean states are shared between a polling coroutine, a
 * lifecycle observer and the PermissionItem rows, and each state controls one row. The coroutine
 * refreshes the Wi-Fi, location and hotspot flags every 3 seconds and pops the back stack once
 * Utils.isWifiReady reports true. The permission, storage, VPN and nearby flags are only handed to
 * PermissionStateObserver. Tapping a row invokes a SettingsIntentAction, which sends the user to
 * the matching setting or request.
 */
package com.welroto.easy.file.presentation.screen.connect

import android.Manifest
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.R
import com.welroto.easy.file.presentation.component.Divider
import com.welroto.easy.file.presentation.component.PermissionItem
import com.welroto.easy.file.presentation.component.SpacerWidth
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorErrorSoft
import com.welroto.easy.file.utils.Utils
import kotlinx.coroutines.delay

@Composable
fun PermissionScreen(navController: NavController) {

    val context = LocalContext.current
    // The cast means this screen can only be hosted by MainActivity. Any other context throws
    // ClassCastException on the first composition.
    val mainActivity = context as MainActivity
    // Each flag survives recomposition and starts as false, so no row is shown until the loop or
    // the observer sets it. A true value means the related problem is present.
    val disabledWifi = remember {
        mutableStateOf(false)
    }
    val disabledLocationPermission = remember {
        mutableStateOf(false)
    }
    val locationDisabled = remember {
        mutableStateOf(false)
    }
    val nearbyPermission = remember {
        mutableStateOf(false)
    }
    val enableHotspot = remember {
        mutableStateOf(false)
    }
    val storageDenied = remember {
        mutableStateOf(false)
    }
    val vpnEnabled = remember {
        mutableStateOf(false)
    }

    val owner = LocalLifecycleOwner.current

    val wifiManager = mainActivity.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // On Android 13 (TIRAMISU) and later, coarse location is the permission checked. On earlier
    // versions it is fine location. Only the observer receives this value.
    val locationPermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.ACCESS_COARSE_LOCATION else Manifest.permission.ACCESS_FINE_LOCATION

    // Poll the device state every few seconds and leave the screen once everything is ready
    LaunchedEffect(Unit) {
        // The key is Unit, so the loop starts once per composition and does not restart on
        // recomposition. It is cancelled when the screen leaves composition, and delay is where
        // that cancellation takes effect.
        while (true) {
            // The three flags written here are also passed to PermissionStateObserver.
            disabledWifi.value = !wifiManager.isWifiEnabled
            locationDisabled.value = !Utils.isLocationEnabled(context)
            enableHotspot.value = Utils.isHotspotEnabled(wifiManager)
            if (Utils.isWifiReady(context))
                // Checked every 3 seconds; while readiness holds and this screen stays composed,
                // popBackStack() is called again on each pass.
                navController.popBackStack()
            delay(3000L)
        }
    }
    // Because the effect is keyed on owner, a new lifecycle owner removes the old observer and
    // registers a fresh one. onDispose removes the observer so it stops receiving events after the
    // screen is gone.
    DisposableEffect(owner) {
        // The observer gets the same MutableState objects the rows read, so any value it writes
        // recomposes the matching row directly.
        val observer = PermissionStateObserver(
            context,
            navController,
            vpnEnabled,
            storageDenied,
            disabledWifi,
            wifiManager,
            locationDisabled,
            enableHotspot,
            disabledLocationPermission,
            locationPermission,
            nearbyPermission
        )
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.size60)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "Permission required",
                color = colorBackdrop,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Divider()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(R.dimen.size10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.permission_required_message),
                color = colorErrorSoft,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            SpacerWidth(35)

            // Each row receives the MutableState object itself rather than its current value, and
            // the rows appear in this fixed order.
            PermissionItem(
                iconRes = R.drawable.ic_hotspot,
                title = "Disconnect hotspot",
                desc = stringResource(R.string.non_sharing_network_message),
                visible = enableHotspot
            ) {
                // The trailing lambda builds the action and calls it at once with (), so a new
                // action object is created on every tap.
                SettingsIntentAction.Hotspot(mainActivity)()
            }
            PermissionItem(
                iconRes = R.drawable.bg_tab_selected,
                title = "Grand Location permission",
                desc = stringResource(R.string.location_grand),
                visible = disabledLocationPermission
            ) {
                SettingsIntentAction.LocationPermission(mainActivity)()
            }

            PermissionItem(
                iconRes = R.drawable.bg_tab_selected,
                title = "Enable GPS",
                desc = stringResource(R.string.enable_location_message),
                visible = locationDisabled
            ) {
                SettingsIntentAction.Location(mainActivity)()
            }

            // This row passes its handler as the named onAllowClick argument. The Wi-Fi action is
            // the only one here that also takes the WifiManager.
            PermissionItem(
                iconRes = R.drawable.ic_hotspot,
                title = "Turn on wifi",
                desc = stringResource(R.string.wifi_off_message),
                visible = disabledWifi,
                onAllowClick = {
                    SettingsIntentAction.Wifi(mainActivity, wifiManager)()
                }
            )

            // This row is composed only on Android 13 and later, so on older versions the
            // nearbyPermission flag has no visible effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionItem(
                    iconRes = R.drawable.bg_tab_unselected,
                    title = "Grand Nearby Device Permission",
                    desc = stringResource(R.string.nearby_device_permission_message),
                    visible = nearbyPermission
                ) {
                    SettingsIntentAction.NearbyDevice(mainActivity)()
                }
            }
            // Visibility follows storageDenied, which in this code is only passed to the observer.
            PermissionItem(
                iconRes = R.drawable.bg_received,
                title = "grand Storage Permission",
                desc = stringResource(R.string.storage_permission_message),
                visible = storageDenied
            ) {
                SettingsIntentAction.Storage(mainActivity)()
            }

            // The VPN row is the last item, and its flag is likewise passed only to the observer.
            PermissionItem(
                iconRes = R.drawable.ic_vpn_enabled,
                title = "Disconnect vpn",
                desc = stringResource(R.string.vpn_running_message),
                visible = vpnEnabled
            ) {
                SettingsIntentAction.Vpn(mainActivity)()
            }
        }
    }
}
