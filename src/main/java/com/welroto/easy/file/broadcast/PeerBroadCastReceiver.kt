/*
 * Listens for Wi-Fi Direct system broadcasts and turns them into app actions. A peer-list change
 * triggers an asynchronous peer request, which PeerListChangeListener handles. A connection change
 * reports connected or disconnected state to the PeerCallback. On connect, it also requests
 * connection info for PeerConnectionListener and reports one peer name taken from the group. The
 * peers list is state shared with PeerListChangeListener, which replaces its contents.
 */
package com.welroto.easy.file.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import com.welroto.easy.file.PeerCallback

class PeerBroadCastReceiver(val  wifiP2pManager: WifiP2pManager, val channel: WifiP2pManager.Channel,val mainCallback: PeerCallback):BroadcastReceiver() {


    /**
     * Holds the last non-empty peer list received. PeerListChangeListener compares each new result
     * against it and refills it in place.
     */
    val peers = arrayListOf<WifiP2pDevice>()
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        when(intent.action){
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION->{
                // A missing extra yields -1, which falls into the not-enabled branch.
                val state=  intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
                if(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED)
                    Log.i("p2plog","enable p2p")
                else
                    Log.i("p2plog","not enable p2p")
            }
            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION->{

                wifiP2pManager.requestPeers(channel,PeerListChangeListener(this))

            }

            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION->{

            }

            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION->{

                val listener = PeerConnectionListener(this)
                val info = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                // The non-null assertion throws if the broadcast carries no network info.
                if(info!!.isConnected) {
                    mainCallback.onConnectionChanged(true)

                    // The connection info arrives later in the listener callback, not as a result
                    // of this call, so the name report below does not wait for it.
                    wifiP2pManager.requestConnectionInfo(channel, listener)
                    val p2pGroup=
                        intent.getParcelableExtra<WifiP2pGroup?>(WifiP2pManager.EXTRA_WIFI_P2P_GROUP)

                    if(p2pGroup != null){
                         val clients = p2pGroup.clientList

                        val list = ArrayList<String?>()
                        clients.forEach {device->
                            list.add(device.deviceName)
                        }
                        // With at least one client, the first client's name is reported. With an
                        // empty client list, the group owner's name is used. Either non-null
                        // assertion throws if the chosen device has no name.
                        if(!list.isEmpty()){
                         val firstName = list[0]

                              mainCallback.onPeerNameReceived(firstName!!)
                        }
                        else{
                            val name =  p2pGroup.owner.deviceName
                            mainCallback.onPeerNameReceived(name!!)

                        }

                    }

                }

                else
                    mainCallback.onConnectionChanged(false)
            }

            }
        }
}
