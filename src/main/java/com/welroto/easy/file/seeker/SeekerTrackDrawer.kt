/*
 * Draws a horizontal seek track: background segments (or one rounded line if there are none), then
 * two progress strokes, then cleared gaps between segments. X positions are computed left to right
 * along trackLength and mirrored as trackLength - x for right-to-left layouts. The padding shifts
 * the whole drawing right.
 */
package com.welroto.easy.file.seeker

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class SeekerTrackDrawer(
    val paddingState: State<Dp>,
    val segments: List<SegmentPxs>,
    val trackLength: Float,
    val progressFraction: Float,
    val startFraction: Float,
    val endFraction: Float,
    val trackColorState: State<Color>,
    val capSizeState: State<Dp>,
    val startColorState: State<Color>,
    val strokeSizeState: State<Dp>,
    val endColorState: State<Color>,
    val tickOffsetState: State<Dp>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val isRtl = layoutDirection == LayoutDirection.Rtl
            val paddingPx = paddingState.value.toPx()

            // Start path at specific point for ui padding
            translate(left = paddingPx) {

                // Draw Background Segments
                if (segments.isEmpty()) {
                    // With no segments the line covers the full length and only its ends swap in
                    // RTL; with trackLength 300, LTR runs 0 to 300 and RTL runs 300 to 0.
                    val s = if (isRtl) trackLength - 0f else 0f
                    val e = if (isRtl) trackLength - trackLength else trackLength
                    drawLine(
                        color = trackColorState.value,
                        strokeWidth = capSizeState.value.toPx(),
                        cap = StrokeCap.Round,
                        start = Offset(s, center.y),
                        end = Offset(e, center.y)
                    )
                } else {
                    segments.forEachIndexed { index, seg ->
                        // Use provided color, or fallback to default track color
                        val color =
                            if (seg.color == Color.Unspecified.value.toLong()) trackColorState.value else Color(seg.color.toULong())

                        val s = if (isRtl) trackLength - seg.startPx else seg.startPx
                        val e = if (isRtl) trackLength - seg.endPx else seg.endPx

                        // Round caps are requested only at the outer ends: index 0 for the start
                        // and lastIndex for the end, with null elsewhere. A single segment gets
                        // both.
                        drawSegment(
                            scope = this@with,
                            startX = s,
                            endX = e,
                            color = color,
                            strokeWidth = capSizeState.value.toPx(),
                            startCap = if (index == 0) StrokeCap.Round else null,
                            endCap = if (index == segments.lastIndex) StrokeCap.Round else null
                        )
                    }
                }

                // Draw Progress and Selection
                val progressX = progressFraction * trackLength
                // With trackLength 300 and progressFraction 0.25, progressX is 75, so pX is 75 in
                // LTR and 225 in RTL.
                val pX = if (isRtl) trackLength - progressX else progressX

                val startX = if (isRtl) trackLength - startFraction * trackLength else startFraction * trackLength
                // Both strokes start at pX, one running to the start position and one to the end
                // position. They are painted over the background segments, and the end-colored
                // stroke is painted last.
                drawLine(
                    color = startColorState.value,
                    strokeWidth = strokeSizeState.value.toPx(),
                    cap = StrokeCap.Round,
                    start = Offset(pX, center.y),
                    end = Offset(startX, center.y)
                )

                val endX = if (isRtl) trackLength - endFraction * trackLength else endFraction * trackLength
                drawLine(
                    color = endColorState.value,
                    strokeWidth = strokeSizeState.value.toPx(),
                    cap = StrokeCap.Round,
                    start = Offset(pX, center.y),
                    end = Offset(endX, center.y)
                )

                // Draw Connectors (Separators): clear a small gap at the end of each segment except the last one
                segments.forEachIndexed { index, seg ->
                    if (index < segments.lastIndex) {
                        val gapY = center.y

                        // Position of the segment end
                        val rawEndX = seg.endPx

                        // Adjust endX if RTL
                        val visEndX = if (isRtl) trackLength - rawEndX else rawEndX

                        // A gap runs from tickOffset pixels before the segment end to the end
                        // itself. With end 100, offset 4 and trackLength 300, that is 96 to 100 in
                        // LTR and 204 to 200 in RTL.
                        val connOffset = tickOffsetState.value.toPx()
                        val connStart =
                            if (isRtl) trackLength - (seg.endPx - connOffset) else (seg.endPx - connOffset)

                        // BlendMode.Clear erases what is already drawn there, progress strokes
                        // included, so the black color never shows. The stroke is 2 px wider than
                        // the track so the cut spans its full thickness, and Butt caps keep it to
                        // the gap length.
                        drawLine(
                            color = Color.Black,
                            strokeWidth = capSizeState.value.toPx() + 2f,
                            cap = StrokeCap.Butt,
                            start = Offset(connStart, gapY),
                            end = Offset(visEndX, gapY),
                            blendMode = BlendMode.Clear
                        )
                    }
                }
            }
        }
    }
}
