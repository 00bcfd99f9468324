/*
 * Shows a full-screen video player for one file path, holding playback, loading, control
 * visibility and position as remembered Compose state. setupExoPlayer receives the playing,
 * loading and duration states and returns the player; the path effect then loads the media and
 * starts playback. Other effects poll the position while controls are visible, hide the controls
 * after three seconds of playback, and show any error message as a toast. Tapping the black box
 * toggles the controls, and the overlay's callbacks act on the player directly.
 */
package com.welroto.easy.file.presentation.screen.play

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.delay

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayScreen(title: String, path: String, onClick: () -> Unit) {
    val context = LocalContext.current
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isPlaying = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(true) }
    val wasPlayingBeforeBackground = remember { mutableStateOf(false) }
    val showControls = remember { mutableStateOf(true) }
    val currentPosition = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableFloatStateOf(1f) }
    val exoPlayer = setupExoPlayer(context, isPlaying, isLoading, duration, onClick)

    // Setting the message back to null after the toast changes this effect's key, so the same text
    // can be shown again later.
    LaunchedEffect(errorMessage.value) {
        errorMessage.value?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            errorMessage.value = null
        }
    }

    // The player is stopped before the new item is set, so a change of path replaces the current
    // playback; playWhenReady starts it once preparation ends.
    LaunchedEffect(path) {
        exoPlayer.apply {
            stop()
            setMediaItem(MediaItem.fromUri(path))
            prepare()
            playWhenReady = true
        }
    }

    ManagePlayerLifecycle(exoPlayer, wasPlayingBeforeBackground)

    // Polls the playback position while playing with controls visible; cancelled when a key changes
    LaunchedEffect(isPlaying.value, showControls.value) {
        if (isPlaying.value && showControls.value) {
            while (true) {
                currentPosition.longValue = exoPlayer.currentPosition
                // A 66 ms wait gives about 15 position updates per second.
                delay(66)
            }
        }
    }

    // Both keys restart the timer: a tap or a pause within three seconds cancels the pending hide,
    // and while paused the controls stay visible.
    LaunchedEffect(showControls.value, isPlaying.value) {
        if (showControls.value && isPlaying.value) {
            delay(3_000L)
            showControls.value = false
        }
    }

    val interactionSource = remember { MutableInteractionSource() }
    // Passing null as the indication removes the press ripple from the full-screen tap target.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { showControls.value = !showControls.value }
            )
    ) {
        VideoPlayer(exoPlayer)
        ControlOverlay(
            title,
            isPlaying.value,
            showControls.value,
            currentPosition.longValue,
            duration.floatValue,
            onClick,
            {
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                } else {
                    exoPlayer.play()
                }
                // Stores the playWhenReady value left by this toggle in the state passed to
                // ManagePlayerLifecycle.
                wasPlayingBeforeBackground.value = exoPlayer.playWhenReady
            },
            { exoPlayer.seekBack() },
            { exoPlayer.seekForward() },
            { position ->
                val newPosition = position.toLong()
                exoPlayer.seekTo(newPosition)
                // Setting the position here updates the display at once, even when polling is
                // stopped because playback is paused or the controls are hidden.
                currentPosition.longValue = newPosition
            },
        )

        // The spinner shows only while loading and not yet playing.
        if (isLoading.value && !isPlaying.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White
            )
        }
    }
}
