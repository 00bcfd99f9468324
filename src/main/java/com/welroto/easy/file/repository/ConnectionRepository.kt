package com.welroto.easy.file.repository

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Process-wide Compose state; readers recompose when either value is reassigned.
 */
object ConnectionRepository {
    val connectedDevices: MutableState<List<Any>> = mutableStateOf(emptyList())
    val isConnected: MutableState<Boolean> = mutableStateOf(false)
}
