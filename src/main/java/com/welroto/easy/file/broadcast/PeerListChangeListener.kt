/*
 * Receives the result of a peer request. If the result differs from the receiver's stored list and
 * is not empty, it replaces the stored contents and publishes a copy to
 * ConnectionRepository.connectedDevices. An empty result leaves both the stored list and the
 * published value unchanged.
 */
package com.welroto.easy.file.broadcast

import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import com.welroto.easy.file.repository.ConnectionRepository

class PeerListChangeListener(val receiver:PeerBroadCastReceiver):WifiP2pManager.PeerListListener {
    override fun onPeersAvailable(peers: WifiP2pDeviceList) {
        val rec = this.receiver
        val refreshPeers = rec.peers

        if (refreshPeers != peers.deviceList ){
           if(!peers.deviceList.isNullOrEmpty()){
               refreshPeers.clear()
               refreshPeers.addAll(peers.deviceList)
               val deviceList = ArrayList(refreshPeers)
               // accessed so an uninitialized view model fails here
               val viewModel =  rec.mainCallback.activity.connectionViewModel
               // A fresh copy is published, so later clears of the shared peers list do not change
               // the emitted value.
               ConnectionRepository.connectedDevices.value = ArrayList(deviceList)

           }




        }
    }
}
