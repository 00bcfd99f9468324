/*
 * Draws a full-width bottom bar for a send action: a divider on top, then a fixed-height white
 * strip that holds a centred rounded send button labelled with the caller's text and a clear icon
 * button pinned to the right end. The component keeps no state of its own. Both taps are forwarded
 * to the callbacks the caller passes in, so the caller decides what sending and deselecting do.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorOutlineLight
import com.welroto.easy.file.ui.theme.colorWhite

/**
 * The text is shown unchanged on the button. sendClick runs on each tap of the rounded pill, and
 * disSelect runs on each tap of the end icon.
 */
@Composable
fun BottomNavSend(text: String, disSelect: () -> Unit, sendClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.dp_64))
                .background(colorWhite, RectangleShape)
        ) {
            // The background is drawn with the rounded shape. The clip after it makes the
            // clickable ripple follow the same rounded corners; placing clickable before clip
            // would let the ripple fill the square bounds.
            Box(
                modifier = Modifier
                    .size(
                        dimensionResource(id = R.dimen.dp_160),
                        dimensionResource(id = R.dimen.dp_36)
                    )
                    .background(colorOutlineLight, RoundedCornerShape(dimensionResource(id = R.dimen.dp_18)))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dp_18)))
                    .clickable { sendClick() }
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center) {
                Text(
                    modifier = Modifier,
                    text = text,
                    color = colorWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // Shares the strip Box with the pill and is placed by alignment rather than in a Row,
            // so the pill stays centred on the full width regardless of this button.
            IconButton(
                modifier = Modifier.align(Alignment.CenterEnd),
                onClick = { disSelect() }) {
                Box(modifier = Modifier.padding(dimensionResource(id = R.dimen.dp_4))) {
                    Icon(
                        Icons.Filled.Clear,
                        contentDescription = "audio_ic",
                        tint = colorOutlineLight
                    )
                }
            }
        }
    }
}
