/*
 * Shows Wi-Fi Direct peers as icons on a radar and keeps peer discovery running while the screen
 * is on display. Each entry of the peers state gets a random, distinct slot out of eight fixed
 * positions, and each slot draws the peer at its own spot with its own icon. The slot list is
 * rebuilt whenever the peer list changes, and it is read by index next to the peer list during
 * layout. Separately, a Runnable on the activity's main handler asks for discovery every 30
 * seconds, and it is removed when the screen leaves composition.
 */
package com.welroto.easy.file.presentation.screen.connect

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.DiscoverPeersListener
import com.welroto.easy.file.MainActivity
import com.welroto.easy.file.R
import com.welroto.easy.file.presentation.component.Divider
import com.welroto.easy.file.presentation.component.PeerItem
import com.welroto.easy.file.presentation.component.RadarScreen
import com.welroto.easy.file.ui.theme.colorSurfaceDark
import com.welroto.easy.file.ui.theme.colorWhite
import kotlin.random.Random

@Composable
fun PeerScreen(peers: State<List<WifiP2pDevice>>) {
    // The screen must be hosted by MainActivity, because the cast throws if LocalContext is any
    // other context.
    val activity = LocalContext.current as MainActivity

    // Entry i holds the slot of peer i. The list is kept across recompositions, and since it is
    // snapshot state, changing it redraws the screen.
    val animationIndex = remember {
        mutableStateListOf<Int>()
    }

    // Give every peer a distinct slot out of the 8 positions around the radar
    LaunchedEffect(key1 = peers.value, block = {
        animationIndex.clear()
        peers.value.forEach { _ ->
            // No free slot left; further peers are not placed
            if (animationIndex.size >= 8) return@forEach
            // Rejection sampling that draws until it hits an unused slot. The size guard above
            // leaves at least one slot free, so the loop ends. With 7 slots taken, each draw has a
            // 1 in 8 chance to succeed.
            var random: Int
            do {
                random = Random.nextInt(8)
            } while (animationIndex.contains(random))
            animationIndex.add(random)
        }
    })

    // The Unit key starts the loop once when the screen enters composition, and onDispose runs
    // when it leaves.
    DisposableEffect(Unit) {
        // Starts a peer discovery and schedules the next one in 30 seconds, until the screen is left.
        val runnable = object : Runnable {
            // prepareDiscovery is called before discoverPeers on every cycle. The runnable then
            // posts itself again, which keeps the loop going.
            override fun run() {
                activity.prepareDiscovery()
                val manager = activity.wifiP2pManager
                // If the manager is null, this cycle's discovery is skipped, but the reschedule
                // below still runs, so the loop tries again 30 seconds later.
                if (manager != null) {
                    manager.discoverPeers(activity.wifiP2pChannel, DiscoverPeersListener())
                }
                // The delay is in milliseconds, so each cycle starts 30 seconds after the previous
                // one ran.
                activity.mainHandler.postDelayed(this, 30000L)
            }
        }
        // The runnable is stored on the activity, where code holding the activity can reach it.
        activity.peerDiscoveryRunnable = runnable
        // Posting rather than calling run directly makes the first discovery run later on the main
        // looper, not during composition.
        activity.mainHandler.post(runnable)
        onDispose { // Handle clean up
            Log.d("jdoe stop discover", "stop")
            // Pending posts of the discovery runnable are dropped before discovery is stopped, so none
            // can run after the screen is gone.
            activity.mainHandler.removeCallbacks(runnable)
            // The safe call skips the stop when the manager is null. The listener's outcome is
            // ignored in both callbacks.
            activity.wifiP2pManager?.stopPeerDiscovery(activity.wifiP2pChannel,
                object : WifiP2pManager.ActionListener {
                    override fun onSuccess() {
                    }

                    override fun onFailure(reason: Int) {
                    }
                }
            )

        }
    }

    // A full-screen dark background, padded clear of the system bars, with a title bar stacked
    // above the radar area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorSurfaceDark, RectangleShape)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.dp_42)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Wait for connection", color = colorWhite, fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            }
            Divider(Modifier.background(colorWhite, RectangleShape))
            Box(modifier = Modifier.fillMaxSize()) {
                // Passes the numeric dp value of the dp_5 dimension as a Float.
                RadarScreen(dimensionResource(id = R.dimen.dp_5).value)
                // A fixed 235 dp square centered over the radar. Every slot aligns its PeerItem
                // inside this square, so positions stay relative to the radar, not the screen.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.dp_235))
                        .align(Alignment.Center), contentAlignment = Alignment.TopStart
                ) {
                    // Peers are drawn in list order, and their index matches the slot list built
                    // by the LaunchedEffect.
                    peers.value.forEachIndexed { index, it ->
                        Log.d("jdoe", "PeerScreen: ${it.deviceAddress}")
                        // The bound check skips peers that have no slot. For example, with 10
                        // peers only indices 0 to 7 get slots, so peers 8 and 9 are not drawn. It
                        // also covers a slot list that is shorter than the peer list because the
                        // effect has not run yet.
                        if (index < animationIndex.size) when (animationIndex[index]) {
                            0 -> {
                                // Slot 0 is the bottom-right corner. Every slot passes its own
                                // number to DeviceConnectAction along with the activity and the
                                // device.
                                PeerItem(
                                    iconResId = R.drawable.ic_user_1,
                                    onClick = DeviceConnectAction(activity, it, 0),
                                    label = it.deviceName,
                                    modifier = Modifier.align(Alignment.BottomEnd)
                                )
                            }

                            1 -> {
                                // Slots 1 and 2 both use ic_user_2, so only their position tells
                                // them apart.
                                PeerItem(
                                    iconResId = R.drawable.ic_user_2,
                                    onClick = DeviceConnectAction(activity, it, 1),
                                    label = it.deviceName,
                                    modifier = Modifier.align(Alignment.BottomCenter)
                                )
                            }

                            2 -> {
                                // The 10 dp padding insets the bottom-left icon from the corner of
                                // the square.
                                PeerItem(
                                    iconResId = R.drawable.ic_user_2,
                                    onClick = DeviceConnectAction(activity, it, 2),
                                    label = it.deviceName,
                                    modifier = Modifier
                                        .align(Alignment.BottomStart)
                                        .padding(10.dp)
                                )
                            }

                            3 -> {
                                // Slot 3 sits at the center of the radar square.
                                PeerItem(
                                    iconResId = R.drawable.ic_user_3,
                                    onClick = DeviceConnectAction(activity, it, 3),
                                    label = it.deviceName,
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }

                            4 -> {
                                PeerItem(
                                    iconResId = R.drawable.ic_user_4,
                                    onClick = DeviceConnectAction(activity, it, 4),
                                    label = it.deviceName,
                                    modifier = Modifier.align(Alignment.TopEnd)
                                )
                            }

                            5 -> {
                                PeerItem(
                                    iconResId = R.drawable.ic_user_5,
                                    onClick = DeviceConnectAction(activity, it, 5),
                                    label = it.deviceName,
                                    modifier = Modifier.align(Alignment.TopCenter)
                                )
                            }

                            6 -> {
                                // The 15 dp padding pulls the right-edge icon inward.
                                PeerItem(
                                    iconResId = R.drawable.ic_user_6,
                                    onClick = DeviceConnectAction(activity, it, 6),
                                    label = it.deviceName,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(15.dp)
                                )
                            }

                            7 -> {
                                // Slot 7 is on the left edge. There is no else branch, since slots
                                // only range from 0 to 7.
                                PeerItem(
                                    iconResId = R.drawable.ic_user_7,
                                    onClick = DeviceConnectAction(activity, it, 7),
                                    label = it.deviceName,
                                    modifier = Modifier.align(Alignment.CenterStart)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
