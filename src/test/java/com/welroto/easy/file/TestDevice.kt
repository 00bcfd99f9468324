/*
 * Supplies a Wi-Fi Direct shadow and a storage rule for the tests. The shadow answers discovery,
 * cancel and peer requests at once, keeping its state in static fields. The storage rule adds the
 * external volume and resets that shadow state, since static fields outlive a single test in the
 * same JVM.
 */
package com.welroto.easy.file

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import org.junit.rules.ExternalResource
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowWifiP2pManager

/**
 * The test device's Wi-Fi Direct: Robolectric's shadow answers initialize, connect, groups and connection info;
 * these calls, which it leaves to framework code that needs the system service, answer here.
 * Registered for every test in robolectric.properties.
 */
@Implements(WifiP2pManager::class)
class WifiDirectShadow : ShadowWifiP2pManager() {
    @Implementation
    protected fun discoverPeers(channel: WifiP2pManager.Channel?, listener: WifiP2pManager.ActionListener?) {
        // Tests can read this flag to see whether discovery is running. It is reset in
        // TestStorage.
        discovering = true
        listener?.onSuccess()
    }

    @Implementation
    protected fun stopPeerDiscovery(channel: WifiP2pManager.Channel?, listener: WifiP2pManager.ActionListener?) {
        discovering = false
        listener?.onSuccess()
    }

    @Implementation
    protected fun cancelConnect(channel: WifiP2pManager.Channel?, listener: WifiP2pManager.ActionListener?) {
        listener?.onSuccess()
    }

    @Implementation
    protected fun requestPeers(channel: WifiP2pManager.Channel?, listener: WifiP2pManager.PeerListListener?) {
        // Delivers a copy of the peers list, so later edits to peers do not change the list
        // already handed out.
        listener?.onPeersAvailable(WifiP2pDeviceList(ArrayList(peers)))
    }

    /**
     * The state is static because the app may get any manager instance, but tests need one place
     * to add peers and check discovery.
     */
    companion object {
        @JvmField var discovering = false
        @JvmField val peers = mutableListOf<WifiP2pDevice>()
    }
}

/**
 * The test device's storage: an external storage volume, as a phone has (Environment.isExternalStorageManager reads it;
 * the app scans and saves under Environment.getExternalStorageDirectory()). Put it before the activity's rule.
 */
class TestStorage : ExternalResource() {
    override fun before() {
        // Adds an external directory named "sdcard", giving the device a storage volume to scan
        // and save under.
        ShadowEnvironment.addExternalDir("sdcard")
        // Clears the shadow's static state so each test starts with no discovery and no peers.
        WifiDirectShadow.discovering = false
        WifiDirectShadow.peers.clear()
    }
}
