/*
 * Callback contract for reporting a peer's name and changes in connection status.
 */
package com.welroto.easy.file.utils

interface ConnectionPeerImp {
    fun conName(pName: String)
    fun onConnectionChanged(connected: Boolean)
}
