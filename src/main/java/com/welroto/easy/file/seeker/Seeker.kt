/*
 * Draws and drives a horizontal seek bar. The public Seeker copies colours and dimensions into
 * their default classes and forwards to SeekerRange. SeekerRange measures the track, maps between
 * values and pixels, orders the segments and attaches tap and drag input. The drawing overload
 * then stacks the track canvas, SeekerStep, under the thumb, SeekerThumb. Taps and drags both
 * reach state.dragState, whose onChange is reassigned on each composition, keeps the pixel
 * position in dragPositionX and reports it as a value through the latest onValueChange.
 */
package com.welroto.easy.file.seeker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * A seek bar: a track with the progress up to [value] and a thumb; a tap or a drag reports the
 * new value through [onValueChange].
 */
@Composable
fun Seeker(
    modifier: Modifier = Modifier,
    state: SeekerState = rememberSeekerState(),
    value: Float,
    range: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChange: (Float) -> Unit,
    segments: List<Segment> = emptyList(),
    enabled: Boolean = true,
    colors: SeekerColors = SeekerDefaults.seekerColors(),
    dimensions: SeekerDimensions = SeekerDefaults.seekerDimensions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Colours that are not already the default class are copied into one, because the rest of the
    // file reads that class's fields directly.
    val defaultColors = colors as? DefaultSeekerColor ?: with(colors) {
        DefaultSeekerColor(activeColor, inactiveColor, thumbColor, disabledActiveColor, disabledInactiveColor, disabledThumbColor, tickColor)
    }
    val defaultDimensions = dimensions as? DefaultSeekerDimensions
        ?: with(dimensions) { DefaultSeekerDimensions(trackHeight, tickSize, thumbWidth, thumbHeight) }
    // The single value is passed as progress, secondary progress and thumb value alike, so the
    // filled track and the read-ahead both end at the thumb.
    SeekerRange(modifier, state, value, value, range, value, onValueChange, segments, enabled, defaultColors, defaultDimensions, interactionSource)
}

/**
 * Gestures and value-to-pixel mapping: taps and drags go through [SeekerState.dragState], whose
 * onChange turns the dragged offset back into a value of [valueRange].
 */
@Composable
fun SeekerRange(
    modifier: Modifier,
    state: SeekerState,
    progress: Float,
    secondaryProgress: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    value: Float,
    onValueChange: (Float) -> Unit,
    segments: List<Segment>,
    enabled: Boolean,
    colors: DefaultSeekerColor,
    dimensions: DefaultSeekerDimensions,
    interactionSource: MutableInteractionSource,
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val scope = rememberCoroutineScope()
    // This is the thumb's distance in px from the track start. It survives recompositions and
    // changes only in onChange below.
    val dragPositionX = remember { mutableStateOf(0f) }
    // This holds how far a press landed from the current drag position. The next onChange adds it
    // once and then zeroes it.
    val pressOffset = remember { mutableStateOf(0f) }
    // Read through State so that onChange, set up earlier, always calls the newest callback.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    BoxWithConstraints(modifier.fillMaxWidth()) {
        // Half the thumb width is kept as padding at each end, so the thumb's centre can reach
        // both ends of the track. For example, a 12 dp thumb at density 2 gives 12 px per side.
        val paddingPx = with(LocalDensity.current) { (dimensions.thumbWidth / 2).dp.toPx() }
        // For example, a maxWidth of 400 px with 12 px padding gives a 376 px track.
        // coerceAtLeast(1f) keeps the division in onChange from dividing by zero on tiny widths.
        val trackWidth = (constraints.maxWidth - 2 * paddingPx).coerceAtLeast(1f)
        // Reassigned on each composition so it uses the current trackWidth and valueRange. For
        // example, with range 0..1, trackWidth 376 and dragPositionX 94, the value is
        // 94*100/376*1/100 = 0.25, clamped to the range before it is reported.
        state.onChange = { delta ->
            dragPositionX.value = pressOffset.value + delta + dragPositionX.value
            pressOffset.value = 0f
            val newValue = (dragPositionX.value * 100.0f / trackWidth) * (valueRange.endInclusive - valueRange.start) / 100.0f + valueRange.start
            onValueChangeState.value(newValue.coerceIn(valueRange.start, valueRange.endInclusive))
        }
        // Segments are ordered by SegmentStartComparator. Each segment ends in px where the next
        // one in that order starts, and the last runs to trackWidth.
        val sorted = segments.sortedWith(SegmentStartComparator())
        val segmentPxs = sorted.mapIndexed { i, s ->
            val endPx = if (i < sorted.lastIndex) valueToPx(sorted[i + 1].start, trackWidth, valueRange) else trackWidth
            SegmentPxs(s.name, valueToPx(s.start, trackWidth, valueRange), endPx, s.color)
        }
        // pointerInput is keyed on enabled, isRtl and paddingPx, so the tap detector restarts
        // whenever any of them changes and never keeps a stale padding or direction.
        val gestures = Modifier
            .semantics(properties = SeekerSemanticsSetter(enabled, valueRange, value, onValueChange))
            .pointerInput(enabled, isRtl, paddingPx) {
                if (enabled) detectTapGestures(
                    onPress = { pos ->
                        val x = if (isRtl) size.width - pos.x else pos.x
                        pressOffset.value = x - paddingPx - dragPositionX.value
                    },
                    onTap = { SeekerPressHandler(scope, state.dragState).invoke(it) }
                )
            }
            .draggable(state.dragState, Orientation.Horizontal, enabled, interactionSource, reverseDirection = isRtl)
        Seeker(
            gestures, 0f, trackWidth, valueToPx(progress, 1f, valueRange),
            valueToPx(secondaryProgress, 1f, valueRange), valueToPx(value, trackWidth, valueRange),
            enabled, segmentPxs, colors, dimensions, interactionSource
        )
    }
}

/**
 * The drawn seeker: [SeekerStep] (track [end] px long; [start], progress and read-ahead as
 * fractions of it) under [SeekerThumb] at [value] px.
 */
@Composable
fun Seeker(
    modifier: Modifier,
    start: Float,
    end: Float,
    progress: Float,
    secondaryProgress: Float,
    value: Float,
    enabled: Boolean,
    segments: List<SegmentPxs>,
    colors: DefaultSeekerColor,
    dimensions: DefaultSeekerDimensions,
    interactionSource: MutableInteractionSource,
) {
    Box(
        modifier.fillMaxWidth().height(maxOf(dimensions.thumbHeight, dimensions.trackHeight).dp),
        contentAlignment = Alignment.CenterStart
    ) {
        SeekerStep(Modifier.matchParentSize(), enabled, segments, colors, start, end, progress, secondaryProgress, dimensions)
        // The thumb position is read inside offset's placement block instead of during
        // composition.
        SeekerThumb({ value }, dimensions, colors, enabled, interactionSource)
    }
}

@Composable
fun SeekerStep(
    modifier: Modifier,
    enabled: Boolean,
    segments: List<SegmentPxs>,
    colors: DefaultSeekerColor,
    start: Float,
    end: Float,
    progress: Float,
    secondaryProgress: Float,
    dimensions: DefaultSeekerDimensions,
) {
    // Each drawing input is wrapped in State, which is the form SeekerTrackDrawer takes. Disabled
    // mode swaps in the disabled colours.
    val padding = rememberUpdatedState((dimensions.thumbWidth / 2).dp)
    // Colours are stored as Long bits and rebuilt through their ULong value, which is the inverse
    // of how seekerColors packs them.
    val trackColor = rememberUpdatedState(Color((if (enabled) colors.inactiveColor else colors.disabledInactiveColor).toULong()))
    val progressColor = rememberUpdatedState(Color((if (enabled) colors.activeColor else colors.disabledActiveColor).toULong()))
    val readAheadColor = rememberUpdatedState(Color(colors.tickColor.toULong()))
    val trackHeight = rememberUpdatedState(dimensions.trackHeight.dp)
    val tickSize = rememberUpdatedState(dimensions.tickSize.dp)
    Canvas(
        modifier,
        SeekerTrackDrawer(
            padding, segments, end, progress, start, secondaryProgress, trackColor,
            trackHeight, progressColor, trackHeight, readAheadColor, tickSize
        )
    )
}

@Composable
fun SeekerThumb(
    valuePx: () -> Float,
    dimensions: DefaultSeekerDimensions,
    colors: DefaultSeekerColor,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
) {
    Spacer(
        Modifier
            .offset { IntOffset(valuePx().toInt(), 0) }
            .size(dimensions.thumbWidth.dp, dimensions.rememberThumbHeight().value)
            .hoverable(interactionSource, enabled)
            .background(Color((if (enabled) colors.thumbColor else colors.disabledThumbColor).toULong()), CircleShape)
    )
}

/** One background segment of the track at the vertical centre; a round cap is drawn as a dot. */
fun drawSegment(
    scope: DrawScope,
    startX: Float,
    endX: Float,
    color: Color,
    strokeWidth: Float,
    startCap: StrokeCap?,
    endCap: StrokeCap?,
) {
    // The line has a butt cap, and a round end is added as a circle of half the stroke width. A
    // round end therefore reaches that radius beyond startX or endX.
    with(scope) {
        val y = center.y
        drawLine(color, Offset(startX, y), Offset(endX, y), strokeWidth, StrokeCap.Butt)
        if (startCap == StrokeCap.Round) drawCircle(color, strokeWidth / 2, Offset(startX, y))
        if (endCap == StrokeCap.Round) drawCircle(color, strokeWidth / 2, Offset(endX, y))
    }
}

object SeekerDefaults {
    /**
     * The defaults are derived from one another: the thumb follows the progress colour, the
     * read-ahead follows the track, and each disabled colour is its enabled colour at 38 % alpha.
     * Each colour is stored as the Long form of Color.value.
     */
    @Composable
    fun seekerColors(
        progressColor: Color = MaterialTheme.colorScheme.primary,
        trackColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        thumbColor: Color = progressColor,
        disabledProgressColor: Color = progressColor.copy(alpha = 0.38f),
        disabledTrackColor: Color = trackColor.copy(alpha = 0.38f),
        disabledThumbColor: Color = thumbColor.copy(alpha = 0.38f),
        readAheadColor: Color = trackColor,
    ): SeekerColors = DefaultSeekerColor(
        progressColor.value.toLong(), trackColor.value.toLong(), thumbColor.value.toLong(),
        disabledProgressColor.value.toLong(), disabledTrackColor.value.toLong(),
        disabledThumbColor.value.toLong(), readAheadColor.value.toLong()
    )

    /**
     * Dimensions are stored as raw dp floats, so 4.dp becomes 4f, and readers turn them back with
     * .dp.
     */
    fun seekerDimensions(
        trackHeight: Dp = 4.dp,
        tickSize: Dp = 2.dp,
        thumbWidth: Dp = 12.dp,
        thumbHeight: Dp = 12.dp,
    ): SeekerDimensions = DefaultSeekerDimensions(trackHeight.value, tickSize.value, thumbWidth.value, thumbHeight.value)
}
