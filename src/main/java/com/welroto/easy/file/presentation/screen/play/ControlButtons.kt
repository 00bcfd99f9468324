/*
 * Stateless row of three player buttons. The caller passes isPlaying and the three actions, and
 * the middle button's look and description follow isPlaying.
 */
package com.welroto.easy.file.presentation.screen.play

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/** Seek back, play/pause and seek forward, in one centred row. */
@Composable
fun ControlButtons(
    isPlaying: Boolean,
    onPlayPause: () -> Unit,
    onSeekBack: () -> Unit,
    onSeekForward: () -> Unit,
) {
    // The 24 dp spacing and vertical centring keep the larger middle button level with the 56 dp
    // side buttons.
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onSeekBack, modifier = Modifier.size(56.dp)) {
            // AutoMirrored arrows flip in right-to-left layouts, so this one still points toward
            // seeking back there.
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "Seek back", Modifier.size(40.dp), Color.White)
        }
        // The description lives on the button's semantics because the drawn content, icon or bars,
        // has none of its own.
        IconButton(
            onClick = onPlayPause,
            modifier = Modifier
                .size(64.dp)
                .semantics { contentDescription = if (isPlaying) "Pause" else "Play" }
        ) {
            if (isPlaying) {
                // Pause sign: two bars (the core icon set has no pause icon).
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Two 8 dp by 28 dp bars with an 8 dp gap make a 24 dp wide pause sign.
                    Box(Modifier.size(8.dp, 28.dp).background(Color.White))
                    Box(Modifier.size(8.dp, 28.dp).background(Color.White))
                }
            } else {
                // The 48 dp icon inside the 64 dp button is larger than the 40 dp arrows.
                Icon(Icons.Filled.PlayArrow, null, Modifier.size(48.dp), Color.White)
            }
        }
        IconButton(onClick = onSeekForward, modifier = Modifier.size(56.dp)) {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "Seek forward", Modifier.size(40.dp), Color.White)
        }
    }
}
