/*
 * Draws a radar-style grid on a Compose canvas: three gray concentric rings, a gray crosshair and
 * a translucent 30 degree wedge that starts at startAngle. The class implements the function type
 * (DrawScope) -> Unit, so an instance can be passed wherever a drawing function over a DrawScope
 * is expected.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class GridCanvasDrawer(private val startAngle: Float) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {

        val centerX = drawScope.size.width / 2
        val centerY = drawScope.size.height / 2
        // Half the shorter side is the outer radius, so the rings and cross always fit the canvas;
        // a 300x200 canvas gives cellSize 100.
        val size = drawScope.size.minDimension

        val cellSize = size/2

        // Radii are cellSize/3, 2*cellSize/3 and cellSize, which is 33.3, 66.7 and 100 for
        // cellSize 100.
        for (i in 1..3) {
            drawScope.drawCircle(
                color = Color.Gray,
                radius = cellSize * i / 3,
                center = Offset(centerX, centerY),
                style = Stroke(width = 2f)
            )
        }

        drawScope.drawLine(
            color = Color.Gray,
            start = Offset(centerX, centerY - cellSize),
            end = Offset(centerX, centerY + cellSize),
            strokeWidth = 2f
        )
        drawScope.drawLine(
            color = Color.Gray,
            start = Offset(centerX - cellSize, centerY),
            end = Offset(centerX + cellSize, centerY),
            strokeWidth = 2f
        )

        // 30 degree sector swept from the given start angle
        drawScope.drawArc(
            color = Color.White.copy(alpha = 0.3f),
            startAngle = startAngle,
            sweepAngle = 30f,
            useCenter = true,
            topLeft = Offset(centerX - cellSize, centerY - cellSize),
            size = Size(cellSize * 2, cellSize * 2)
        )
    }
}
