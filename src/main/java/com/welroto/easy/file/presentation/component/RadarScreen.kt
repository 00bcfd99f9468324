/*
 * Draws a radar-style sweep: an infinite transition turns an angle from 0 to 360 once every three
 * seconds and feeds it into a square Canvas, whose drawing is delegated to GridCanvasDrawer.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RadarScreen(size: Float) {
    val infiniteTransition = rememberInfiniteTransition()
    // LinearEasing over 3000 ms gives a steady 120 degrees per second, for example 180 at 1500 ms.
    // Restart jumps from 360 back to 0, which is the same heading, so the sweep shows no jump.
    val angle = infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = 360F,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Reading angle.value here recomposes this Box on every frame while the transition runs.
        RadarCanvas(angle.value, size)
    }
}

/**
 * size is used in dp for both sides, so 200f gives a 200.dp square. startAngle is passed to
 * GridCanvasDrawer, and whatever it returns is used as the onDraw lambda.
 */
@Composable
fun RadarCanvas(startAngle: Float, size: Float) {
    Canvas(
        modifier = Modifier.size(size = size.dp),
        onDraw = GridCanvasDrawer(startAngle)
    )
}
