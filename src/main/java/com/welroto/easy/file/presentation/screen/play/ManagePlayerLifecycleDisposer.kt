/*
 * Undoes ManagePlayerLifecycle when its effect leaves composition: the observer is removed first,
 * then the player is stopped and released and can't be used again.
 */
package com.welroto.easy.file.presentation.screen.play

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class ManagePlayerLifecycleDisposer(
    val owner: LifecycleOwner, val observer: LifecycleEventObserver, val player: ExoPlayer
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        player.stop()
        player.release()
    }
}
