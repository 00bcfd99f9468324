/*
 * Embeds a Media3 PlayerView in Compose, bound to the given ExoPlayer with its built-in controller
 * turned off.
 */
package com.welroto.easy.file.presentation.screen.play

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.welroto.easy.file.R

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    player: ExoPlayer,
) {
    // The factory runs once per view, so update reassigns the player if a different instance
    // arrives on recomposition.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { ctx ->
            PlayerView(ctx).apply {
                this.player = player
                useController = false
                // The screen stays on while this view is shown.
                keepScreenOn = true
                setBackgroundColor(ctx.getColor(R.color.black))
            }
        },
        update = { playerView -> playerView.player = player }
    )
}
