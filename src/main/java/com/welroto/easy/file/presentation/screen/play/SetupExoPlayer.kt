package com.welroto.easy.file.presentation.screen.play

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.media3.exoplayer.ExoPlayer

/**
 * Builds the screen's ExoPlayer once and attaches [SetupExoPlayerListener], which keeps the
 * playing, buffering and duration states and calls [onFinished] at the end or on an error.
 * ManagePlayerLifecycle releases it.
 */
@Composable
fun setupExoPlayer(
    context: Context,
    isPlaying: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    duration: MutableFloatState,
    onFinished: () -> Unit,
): ExoPlayer = remember(context) {
    ExoPlayer.Builder(context).build().also { player ->
        player.addListener(SetupExoPlayerListener(isPlaying, onFinished, isLoading, player, duration))
    }
}
