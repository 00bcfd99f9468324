/*
 * Wraps a chosen Wi-Fi P2P peer as a no-argument function. A list row or button can keep it as a
 * click handler and later ask MainActivity to connect to that peer using its device address and
 * display name.
 */
package com.welroto.easy.file.presentation.screen.connect

import android.net.wifi.p2p.WifiP2pDevice
import com.welroto.easy.file.MainActivity

/**
 * Every branch in invoke, including else, makes the same connectToPeer call, so any index value
 * gives the same result.
 */
class DeviceConnectAction(
    val mainActivity: MainActivity,
    val device: WifiP2pDevice,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
            1 -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
            2 -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
            3 -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
            4 -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
            5 -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
            6 -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
            else -> mainActivity.connectToPeer(device.deviceAddress, device.deviceName)
        }
    }

}
