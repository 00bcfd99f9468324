/*
 * Draws one row of an audio file list and a matching placeholder row to show while content loads.
 * AudioItem stacks an audio icon, the file's name and formatted size, and a CheckBox driven by the
 * caller's checked flag, then a Divider. Taps and long presses go straight to the caller's
 * lambdas, so selection state lives outside. AudioItemSkeleton repeats the same padding, icon size
 * and spacing with translucent shapes in place of content, so swapping one for the other keeps
 * column positions aligned.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOnSurfaceMuted
import com.welroto.easy.file.ui.theme.colorTranslucentLow
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.Utils

/**
 * The row holds no state: checked only sets the CheckBox, and combinedClickable invokes onClick
 * and onLong without looking at checked, so the caller decides what a tap or long press changes.
 */
@Composable
fun AudioItem(
    fileModel: FileModel,
    checked: Boolean,
    onLong: ()->Unit,
    onClick: ()-> Unit,
) {
    // combinedClickable comes before padding, so the whole padded width reacts to taps and long
    // presses, not just the inner content; the white background likewise extends under the
    // horizontal padding.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, RectangleShape)
            .combinedClickable(
                onLongClick = onLong,
                onClick = onClick
            )
            .padding(horizontal = dimensionResource(R.dimen.padding_double_low)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Putting the vertical padding on this Row rather than on the outer Column keeps the
        // Divider below it flush with the row's bottom edge.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.padding_standard_x)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            Image(
                painter = painterResource(R.drawable.ic_audio),
                contentDescription = "audio_ic",
                modifier = Modifier.size(dimensionResource(R.dimen.size_thumbnail_small))
            )
            SpacerWidth(11)
            // weight(1f) gives the text column all width left after the icon, both spacers and the
            // CheckBox, so a long name is cut with an ellipsis instead of pushing the CheckBox off
            // screen.
            Column (
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ){
                // maxLines = 1 with Ellipsis keeps each item at a single text line whatever the
                // name length.
                Text(
                    text = fileModel.name,
                    color = colorBackdrop,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                SpacerHeight(4)
                // The model's raw size goes through Utils.formatSize for display, and the muted
                // color sets it below the name.
                Text(
                    text = Utils.formatSize(fileModel.size),
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            SpacerWidth(4)
            CheckBox(checked = checked)
        }
        Divider()
    }
}
/**
 * Not clickable and without a CheckBox; it mirrors AudioItem's padding, icon size and the 11 and 4
 * spacers so the placeholder takes the same horizontal layout.
 */
@Composable
fun AudioItemSkeleton() {
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, RectangleShape)
            .padding(horizontal = dimensionResource(R.dimen.padding_double_low)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.padding_standard_x)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            // The translucent circle fills the size_thumbnail_small slot where AudioItem draws the
            // audio image.
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.size_thumbnail_small))
                    .background(colorTranslucentLow, CircleShape)
            )
            SpacerWidth(11)
            Column (
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ){
                // With empty text, the full-width translucent background forms a bar whose height
                // comes from the 15.sp font and line height; the second bar below uses a 14.sp
                // font with the same line height.
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorTranslucentLow, RectangleShape),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 15.sp,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
                SpacerHeight(4)
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorTranslucentLow, RectangleShape),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 15.sp,
                    maxLines = 1
                )
            }
        }
    }
}
