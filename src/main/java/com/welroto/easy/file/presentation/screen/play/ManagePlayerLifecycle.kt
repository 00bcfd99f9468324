/*
 * Ties an ExoPlayer to the host lifecycle. It pauses in the background, resumes on return only if
 * not paused, and stops on destroy. When the effect leaves composition,
 * ManagePlayerLifecycleDisposer removes the observer and releases the player.
 */
package com.welroto.easy.file.presentation.screen.play

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

@Composable
fun ManagePlayerLifecycle(
    player: ExoPlayer,
    isButtonPause: MutableState<Boolean>,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so the effect reruns only when the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (!isButtonPause.value) player.play()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // Marking the player as paused here means ON_RESUME keeps it paused until the
                    // user starts it again.
                    isButtonPause.value = true
                    player.pause()
                }

                Lifecycle.Event.ON_STOP -> player.pause()

                Lifecycle.Event.ON_DESTROY -> player.stop()

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ManagePlayerLifecycleDisposer(lifecycleOwner, observer, player)
    }
}
