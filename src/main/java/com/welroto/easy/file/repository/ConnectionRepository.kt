/*
 * Holds app-wide Compose state for the connected Wi-Fi Direct peers and a connected flag.
 * Composables that read either value recompose when it changes.
 */
package com.welroto.easy.file.repository

import android.net.wifi.p2p.WifiP2pDevice
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ConnectionRepository {
    val connectedDevices: MutableState<List<WifiP2pDevice>> = mutableStateOf(emptyList())
    val isConnected: MutableState<Boolean> = mutableStateOf(false)
}
