/*
 * Shows a modal prompt asking for storage access, with a title, an explanation and two full-width
 * actions stacked in a white card. "Turn on" calls allowPermission and "Skip for now" calls
 * dismiss, and that same dismiss also handles back presses and taps outside the card. The dialog
 * never hides itself: it stays on screen while it is composed, so the caller must stop composing
 * it from within those callbacks.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOutlineLight
import com.welroto.easy.file.ui.theme.colorWhite

@Composable
fun PermissionDialog(state: MutableState<Boolean>, allowPermission: () -> Unit, dismiss: () -> Unit) {
    // DialogProperties() keeps its defaults, so a back press or a tap outside the card both go to
    // dismiss, which is the same path as the skip action.
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties()
    ) {
        // The white card takes its rounded corners from the default_8 dimension. Its size wraps
        // the column inside it, within the bounds the dialog window allows.
        Box(
            modifier = Modifier
                .background(colorWhite, shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.default_8)))
        ) {
            // Content is inset by default_15 on every side and centered horizontally, so the
            // title, the message and both actions line up on the card's center line.
            Column(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.default_15)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Permission",
                    fontSize = 16.sp,
                    color = colorBackdrop,
                    fontWeight = FontWeight.Bold
                )
                SpacerHeight(20)
                // Centered alignment matters here because this message wraps onto several lines.
                // The 18sp line height over 14sp text adds spacing between those lines.
                Text(
                    text = "Easy File needs storage permission to find media file on your device",
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    textAlign = TextAlign.Center,
                    color = colorBackdrop
                )

                SpacerHeight(10)
                // Padding comes before fillMaxWidth and background, so the bar spans the column
                // width minus default_10 on each side. Both the colored area and the click target
                // are inset by that margin.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.default_10),
                            vertical = 0.dp
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.default_32))
                        .background(colorOutlineLight, shape = RoundedCornerShape(size = 0.dp))
                        .clip(RoundedCornerShape(size = 0.dp))
                        .clickable { allowPermission() }

                ) {
                    // contentAlignment on the Box centers this label inside the default_32-high
                    // bar.
                    Text(
                        text = "Turn on",
                        fontSize = 15.sp,
                        color = colorWhite,
                        fontWeight = FontWeight.Medium
                    )
                }
                SpacerHeight(10)
                // This bar is styled exactly like the one above and only its callback differs. A
                // tap here therefore behaves the same as dismissing the dialog with a back press
                // or an outside tap.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.default_10),
                            vertical = 0.dp
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(id = R.dimen.default_32))
                        .background(colorOutlineLight, shape = RoundedCornerShape(size = 0.dp))
                        .clip(RoundedCornerShape(size = 0.dp))
                        .clickable { dismiss() }

                ) {
                    Text(
                        text = "Skip for now",
                        fontSize = 15.sp,
                        color = colorWhite,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
