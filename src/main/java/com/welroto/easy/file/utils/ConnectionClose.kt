/*
 * Gives implementers a default connection-loss handler that forwards to their MainActivity.
 */
package com.welroto.easy.file.utils

import com.welroto.easy.file.MainActivity

interface ConnectionClose {
    val activity: MainActivity

    /** A transfer socket dropped: the activity ends the connection. */
    fun onConnectionLost() = activity.onConnectionLost()
}
