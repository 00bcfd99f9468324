/*
 * Turns progress callbacks into Compose state by replacing the uid-to-progress map with an updated
 * copy on each call, so every update assigns a new map and triggers recomposition.
 */
package com.welroto.easy.file.presentation.screen.bottom

import androidx.compose.runtime.MutableState
import com.welroto.easy.file.utils.ProgressCallback

class ProgressStateCallback(
    private val progressState: MutableState<Map<String, Float>>
) : ProgressCallback {

    override fun updateProgress(uid: String, progress: Float) {
        progressState.value =
            progressState.value.toMutableMap().apply { put(uid, progress) }
    }

    override fun clearProgress(uid: String) {
        progressState.value = progressState.value.toMutableMap().apply { remove(uid) }
    }
}
