/*
 * Drives the Wi-Fi Direct connect flow of MainActivity under Robolectric, from the permission
 * screen through peer discovery, group forming and teardown. ConnectRecordingP2p stands in for the
 * platform manager's shadow: discovery flips WifiDirectShadow.discovering, peer requests answer
 * from WifiDirectShadow.peers, and connect keeps its config in lastConfig before the normal shadow
 * handles it. Each test runs inside a rule chain whose middle rule resets the shared connection
 * state before the activity launches. Helpers then make the device ready, open the Send screen,
 * fake the connection-changed broadcast, and poll the kernel's socket tables until the app's
 * listeners on 8888 and 3333 appear or go away.
 */
package com.welroto.easy.file

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.Lifecycle
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welroto.easy.file.repository.ConnectionRepository
import java.io.File
import java.io.ObjectOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiP2pManager
import org.robolectric.util.ReflectionHelpers

/** The test device's Wi-Fi Direct (as WifiDirectShadow), also keeping the last connect request, which Robolectric's shadow drops. */
@Implements(WifiP2pManager::class)
class ConnectRecordingP2p : ShadowWifiP2pManager() {
    /**
     * Discovery always succeeds at once; the flag it sets is what the peer-screen test reads to
     * prove discovery started, and the group-owner test reads it to prove discovery stopped again.
     */
    @Implementation
    protected fun discoverPeers(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) {
        WifiDirectShadow.discovering = true
        l?.onSuccess()
    }

    /**
     * Clears the same flag, so a test that sees it false after a connection knows the app asked
     * for discovery to stop.
     */
    @Implementation
    protected fun stopPeerDiscovery(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) {
        WifiDirectShadow.discovering = false
        l?.onSuccess()
    }

    /**
     * Reports success at once, so any cancel the app issues never blocks the flow under test.
     */
    @Implementation
    protected fun cancelConnect(c: WifiP2pManager.Channel?, l: WifiP2pManager.ActionListener?) = l?.onSuccess()

    /**
     * Answers with a copy of the shared peer list taken at call time, so peers a test adds later
     * show only after the next peers-changed broadcast.
     */
    @Implementation
    protected fun requestPeers(c: WifiP2pManager.Channel?, l: WifiP2pManager.PeerListListener?) =
        l?.onPeersAvailable(WifiP2pDeviceList(ArrayList(WifiDirectShadow.peers)))

    /**
     * Keeps the requested config before delegating, so a test can check which device address a tap
     * connected to while the base shadow still runs its listener handling.
     */
    @Implementation
    override fun connect(c: WifiP2pManager.Channel?, config: WifiP2pConfig?, l: WifiP2pManager.ActionListener?) {
        lastConfig = config
        super.connect(c, config, l)
    }

    /**
     * Held statically because Robolectric creates the shadow instance itself and the test never
     * gets a reference to it.
     */
    companion object {
        @JvmField var lastConfig: WifiP2pConfig? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ConnectRecordingP2p::class])
class ConnectTest {
    /**
     * Launches MainActivity; the chain below wraps it so the state reset happens before launch.
     */
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Clears state that outlives a single test. The connection flags and device list live on the
     * repository object rather than on the activity, and lastConfig is static, so without this a
     * connected or connecting earlier test would leak into the next one.
     */
    private val disconnected = object : ExternalResource() {
        override fun before() {
            ConnectionRepository.isConnected.value = false
            ConnectionRepository.connectedDevices.value = emptyList()
            ConnectRecordingP2p.lastConfig = null
        }
    }

    /**
     * Order matters: the outer rule runs first, then the reset, then the activity launch, so the
     * activity always starts disconnected.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(TestStorage()).around(disconnected).around(rule)

    private val app get() = rule.activity.application

    /**
     * Runs pending main-looper work such as broadcasts and posted callbacks first, then waits for
     * Compose to settle, so the UI reflects what those callbacks changed.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        rule.waitForIdle()
    }

    /**
     * Toggles the shadow location manager, which is the GPS part of the readiness check.
     */
    private fun location(on: Boolean) =
        shadowOf(app.getSystemService(LocationManager::class.java)!!).setLocationEnabled(on)

    /** Wi-Fi on, location permission granted and GPS on: what Utils.isWifiReady asks for. */
    private fun makeDeviceReady() {
        // Grants both location permissions and the nearby-devices one, so the permission screen
        // has nothing left to ask for on any SDK level.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES
        )
        app.getSystemService(WifiManager::class.java)!!.isWifiEnabled = true
        location(true)
    }

    /**
     * Opens the connect graph from the home screen and picks the sending side.
     */
    private fun openConnectAndSend() {
        rule.onNodeWithContentDescription("qr").performClick()
        rule.onNodeWithText("Send").performClick()
        idle()
    }

    /** Whether something listens on the port, found by binding it (a probe connection would be the peer). */
    /** Whether a socket listens on the port, read from the kernel's table: binding a probe could take the port from the app. */
    private fun taken(port: Int) = listOf("/proc/net/tcp", "/proc/net/tcp6").any { table ->
        File(table).takeIf { it.exists() }?.readLines().orEmpty().drop(1).any { line ->
            val columns = line.trim().split(Regex("\\s+"))
            // A row matches when its local-address column ends in the port as four upper-case hex
            // digits and its state column equals "0A". For example, 8888 formats to ":22B8" and
            // 3333 to ":0D05".
            columns[1].endsWith(":%04X".format(port)) && columns[3] == "0A"
        }
    }

    /**
     * Polls up to 100 times, idling the UI and sleeping 50 ms between tries, so it gives up after
     * roughly five seconds plus idle time. It returns false rather than throwing, so the caller's
     * assertTrue reports the failure.
     */
    private fun waitUntil(what: () -> Boolean): Boolean {
        repeat(100) {
            idle()
            if (what()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The connection-changed broadcast the framework sends once the group forms, with this side's role. */
    private fun connected(owner: Boolean) {
        // Stores the connection info on the manager's shadow first, so when the app reacts to the
        // broadcast and requests the info, it sees a formed group with this role and the loopback
        // as owner address. That address is also why a member dials the test's local sockets.
        val activity = rule.activity
        Shadow.extract<ShadowWifiP2pManager>(activity.wifiP2pManager).setConnectionInfo(activity.wifiP2pChannel, WifiP2pInfo().apply {
            groupFormed = true
            isGroupOwner = owner
            groupOwnerAddress = InetAddress.getLoopbackAddress()
        })
        // Marks the Wi-Fi network connected; this extra on the broadcast tells the app the group
        // is up.
        val info = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        // Sent through the activity and followed by idle() so the receiver runs before the caller
        // continues.
        activity.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, info))
        idle()
    }

    /**
     * Only GPS is missing, so only its row shows; Allow should open the location settings screen.
     */
    @Test
    fun permissionScreenShowsWhatIsMissingOpensItsSettingAndLeavesOnceReady() {
        makeDeviceReady()
        location(false)
        openConnectAndSend()
        rule.onNodeWithText("Permission required").assertExists()
        rule.onNodeWithText("Enable GPS").assertExists()
        rule.onNodeWithText("Turn on wifi").assertDoesNotExist()
        rule.onNodeWithText("Grand Location permission").assertDoesNotExist()
        rule.onNodeWithText("Allow").performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)

        // With GPS back on, the Compose clock is advanced 3.5 s and the loopers drained before the
        // screen is expected to have given way to the Send screen.
        location(true)
        rule.mainClock.advanceTimeBy(3500)
        idle()
        rule.onNodeWithText("Permission required").assertDoesNotExist()
        rule.onNodeWithText("Send").assertExists()
    }

    /**
     * SDK_INT is forced to Android 12 (S) and restored in finally, so a failure inside cannot
     * leave the changed level for later tests in the same JVM.
     */
    @Test
    fun onAndroid12TheNearbyPermissionItLacksDoesNotHoldBackThePeerScreen() {
        makeDeviceReady()
        shadowOf(app).denyPermissions(Manifest.permission.NEARBY_WIFI_DEVICES) // Android 12 knows no such permission
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S)
        try {
            openConnectAndSend()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        rule.onNodeWithText("Wait for connection").assertExists()
        rule.onNodeWithText("Permission required").assertDoesNotExist()
    }

    /**
     * A peer added to the shared list reaches the screen only through the peers-changed broadcast;
     * tapping it should connect to its address, toast, and remember its name.
     */
    @Test
    fun peerScreenDiscoversShowsReceivedPeersAndTapConnectsToItsAddress() {
        makeDeviceReady()
        openConnectAndSend()
        rule.onNodeWithText("Wait for connection").assertExists()
        assertTrue(WifiDirectShadow.discovering)

        WifiDirectShadow.peers.add(WifiP2pDevice().apply { deviceName = "Peer A"; deviceAddress = "02:00:00:00:00:0a" })
        rule.activity.sendBroadcast(Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION))
        idle()
        rule.onNodeWithText("Peer A").performClick()
        idle()
        assertEquals("02:00:00:00:00:0a", ConnectRecordingP2p.lastConfig?.deviceAddress)
        assertEquals("Connecting...", ShadowToast.getTextOfLatestToast())
        assertEquals("Peer A", rule.activity.connectedPeerName)
    }

    /**
     * As group owner the app must listen on both ports, leave the connect screens for home with
     * the Apps tab, and stop discovery.
     */
    @Test
    fun connectedAsGroupOwnerListensOnBothPortsAndPopsTheConnectGraph() {
        makeDeviceReady()
        openConnectAndSend()
        connected(owner = true)
        assertTrue(waitUntil { taken(8888) && taken(3333) })
        assertTrue(rule.activity.isServer)
        rule.onNodeWithText("Wait for connection").assertDoesNotExist()
        rule.onNodeWithText("Apps").assertExists()
        assertFalse(WifiDirectShadow.discovering)
        rule.onNodeWithContentDescription("qr").assertDoesNotExist()
    }

    /**
     * Back on the connected header finishes the activity. The scenario is then moved to DESTROYED
     * so teardown runs, after which both listening sockets must be gone.
     */
    @Test
    fun closingTheConnectedHeaderDisconnectsAndFreesThePorts() {
        connected(owner = true)
        assertTrue(waitUntil { taken(8888) && taken(3333) })
        rule.onNodeWithContentDescription("Back").performClick()
        idle()
        assertTrue(rule.activity.isFinishing)
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED) // what the system does with a finished activity
        assertTrue(waitUntil { !taken(8888) && !taken(3333) })
    }

    /**
     * The test plays the peer. It connects to 8888, flushes an object stream so its header is
     * sent, then closes. The app must notice the drop, mark itself disconnected, free both ports
     * and show the qr entry again.
     */
    @Test
    fun whenThePeerDropsItsSocketTheAppLeavesTheGroup() {
        connected(owner = true)
        assertTrue(waitUntil { taken(8888) && taken(3333) })
        val peer = Socket("127.0.0.1", 8888)
        ObjectOutputStream(peer.getOutputStream()).flush()
        peer.close()
        assertTrue(waitUntil { !ConnectionRepository.isConnected.value && !taken(8888) && !taken(3333) })
        rule.onNodeWithContentDescription("qr").assertExists()
    }

    /**
     * The test plays the owner with its own sockets on both ports, so this fails if anything
     * already holds them.
     */
    @Test
    fun aGroupMemberConnectsToTheOwnersTwoPortsAndLeavesWithIt() {
        ServerSocket(8888).use { main ->
            ServerSocket(3333).use { second ->
                main.soTimeout = 5000
                // Each accept gives up with a timeout exception after 5 s if the app never dials,
                // instead of hanging the test.
                second.soTimeout = 5000
                // As member, the app is told the owner is at the loopback and must connect to the
                // main port, then the second.
                connected(owner = false)
                main.accept().close()
                // Leaving the use blocks closes both servers before the checks below run.
                second.accept().close() // the owner leaves at once: the member's app leaves the group too
            }
        }
        // A member never becomes the server, and the connection flag must drop once the owner's
        // sockets are gone.
        assertFalse(rule.activity.isServer)
        assertTrue(waitUntil { !ConnectionRepository.isConnected.value })
    }
}
