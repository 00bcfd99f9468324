/*
 * Gives implementers a default onPeerNameReceived that only forwards the received name to conName
 * from ConnectionPeerImp.
 */
package com.welroto.easy.file

import com.welroto.easy.file.utils.ConnectionPeerImp

/** What PeerBroadCastReceiver reports to the activity that registered it. */
interface PeerCallback : ConnectionPeerImp {
    val activity: MainActivity

    fun onPeerNameReceived(name: String) = conName(name)
}
