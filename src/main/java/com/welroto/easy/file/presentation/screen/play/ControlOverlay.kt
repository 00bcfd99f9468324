/*
 * Draws the player chrome over the video and forwards every user action to caller lambdas. It
 * keeps no state, so the caller decides visibility, position and play state.
 */
package com.welroto.easy.file.presentation.screen.play

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Player controls shown over the video while [isVisible]: back and title on top, the buttons in
 * the middle, the seek bar at the bottom. [onSeek] gets the new position in milliseconds.
 */
@Composable
fun ControlOverlay(
    title: String,
    isPlaying: Boolean,
    isVisible: Boolean,
    positionMs: Long,
    duration: Float,
    onBack: () -> Unit,
    onPlayPause: () -> Unit,
    onSeekBack: () -> Unit,
    onSeekForward: () -> Unit,
    onSeek: (Long) -> Unit,
) {
    // When hidden, nothing is composed, so no scrim is drawn and no taps are caught.
    if (!isVisible) return
    // background comes before safeDrawingPadding, so the 40% black scrim covers the whole screen
    // while the controls stay clear of system bars and cutouts.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .safeDrawingPadding()
    ) {
        Row(Modifier.fillMaxWidth().align(Alignment.TopStart).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White) }
            // A long title stays on one line and ends in an ellipsis.
            Text(title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Box(Modifier.align(Alignment.Center)) {
            ControlButtons(isPlaying, onPlayPause, onSeekBack, onSeekForward)
        }
        Box(Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
            // SeekBar's value goes through toLong before reaching onSeek, so a fractional position
            // such as 1500.7 arrives as 1500.
            SeekBar(positionMs, duration) { onSeek(it.toLong()) }
        }
    }
}
