package com.welroto.easy.file.viewModel

import androidx.lifecycle.ViewModel

import com.welroto.easy.file.repository.ConnectionRepository

class ConnectionViewModel : ViewModel() {

    val connectionState = ConnectionRepository.connectedDevices
    val discoveredPeers = ConnectionRepository.isConnected

}
