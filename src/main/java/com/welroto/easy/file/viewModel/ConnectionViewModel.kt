/*
 * Exposes the shared ConnectionRepository connection flag and device list to the UI as they are.
 */
package com.welroto.easy.file.viewModel

import androidx.lifecycle.ViewModel

import com.welroto.easy.file.repository.ConnectionRepository

class ConnectionViewModel : ViewModel() {

    val connectionState = ConnectionRepository.isConnected
    val discoveredPeers = ConnectionRepository.connectedDevices

}
