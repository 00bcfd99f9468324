/*
 * Acts on a Wi-Fi Direct connection result by starting the matching transfer role. The group owner
 * starts its receive and send servers. Any other member of a formed group starts send and receive
 * clients aimed at the owner's address. Nothing happens when no group is formed.
 */
package com.welroto.easy.file.broadcast

import android.net.wifi.p2p.WifiP2pInfo
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionInfoCoroutine(val info:WifiP2pInfo,val receiver:PeerBroadCastReceiver) {

      suspend fun run(){
      // This switches to the main dispatcher because both branches change activity state and call
      // its view models.
      withContext(Dispatchers.Main){
           if (info.groupFormed&&info.isGroupOwner){

               val callback = receiver.mainCallback
                // isServer is set before either server starts, so it already reflects the role
                // while those calls run.
                callback.activity.isServer = true
                callback.activity.serverViewModel.startReceiveServer()
                callback.activity.serverViewModel.startSendServer()
               Log.i("p2plog no host","yes")
           }

            else if(info.groupFormed){
                Log.i("p2plog no host","no")
               val callback = receiver.mainCallback
               val address = info.groupOwnerAddress
                callback.activity.isServer = false
                callback.activity.clientViewModel.startSendClient(address)
                callback.activity.clientViewModel.startReceiveClient(address)

              }
          }
      }
}
