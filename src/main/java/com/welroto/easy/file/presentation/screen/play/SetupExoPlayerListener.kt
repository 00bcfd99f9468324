/*
 * Mirrors ExoPlayer events into Compose state: a playing flag, a buffering flag and the duration.
 * It calls onFinished both when playback ends and when it fails.
 */
package com.welroto.easy.file.presentation.screen.play

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class SetupExoPlayerListener(
    val isPlaying: MutableState<Boolean>,
    val onFinished: () -> Unit,
    val isBuffering: MutableState<Boolean>,
    val player: ExoPlayer,
    val duration: MutableFloatState
) : Player.Listener {
    override fun onIsPlayingChanged(isPlayingNow: Boolean) {
        isPlaying.value = isPlayingNow
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> isBuffering.value = true
            Player.STATE_READY -> {
                isBuffering.value = false
                // An unknown duration comes back as C.TIME_UNSET, which is negative, so 1 is
                // stored instead and any 0..duration range stays non-empty.
                val dur = player.duration
                duration.floatValue = if (dur > 0) dur.toFloat() else 1f
            }

            Player.STATE_ENDED -> {
                onFinished()
            }

            // Idle follows a stop or an error, so buffering is cleared here rather than left set.
            Player.STATE_IDLE -> {
                isBuffering.value = false
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        onFinished()
    }
}
