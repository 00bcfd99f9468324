/*
 * Draws a playback row with the elapsed time, a draggable Seeker and the total time, all in
 * milliseconds. Drag values are clamped to 0..totalMs and passed to onSeek. The caller supplies
 * the new position on the next recomposition.
 */
package com.welroto.easy.file.presentation.screen.play

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.seeker.Seeker
import com.welroto.easy.file.seeker.SeekerDefaults
import com.welroto.easy.file.ui.theme.playerProgressColor
import com.welroto.easy.file.ui.theme.playerTrackColor

@Composable
fun SeekBar(positionMs: Long, totalMs: Float, onSeek: (Float) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Integer division drops the leftover milliseconds: 125400 ms becomes 125 s, formatted as
        // 2:05.
        val formatedCurrentDuration = DateUtils.formatElapsedTime(positionMs / 1000)
        Text(formatedCurrentDuration, color = Color.White, fontSize = 12.sp)
        Spacer(modifier = Modifier.width(7.dp))
        // weight(1f) gives the Seeker all the row width left over after the two labels and the
        // spacers.
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.icon_size))
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Clamped so a position below zero or past the reported duration still lies in the
            // Seeker's range; with totalMs 1000, a position of 1500 is drawn as 1000.
            val progress = positionMs.toFloat().coerceIn(0f, totalMs)
            Seeker(
                value = progress,
                range = 0f..totalMs,
                onValueChange = { onSeek(it.coerceIn(0f, totalMs)) },
                colors = SeekerDefaults.seekerColors(
                    progressColor = playerProgressColor,
                    trackColor = playerTrackColor,
                    thumbColor = playerProgressColor
                ),
            )
        }
        Spacer(modifier = Modifier.width(7.dp))
        // totalMs is cut to whole milliseconds, then to seconds, as with the elapsed label.
        val formatedTotalDuration = DateUtils.formatElapsedTime(totalMs.toLong() / 1000)
        Text(formatedTotalDuration, color = Color.White, fontSize = 12.sp)
    }
}
