/*
 * Wi-Fi Direct action listener that ignores both success and any failure reason.
 */
package com.welroto.easy.file

import android.net.wifi.p2p.WifiP2pManager

class DiscoverPeersListener() : WifiP2pManager.ActionListener {
    override fun onSuccess() {}
    override fun onFailure(reason: Int) {}
}
