/*
 * Draws one selectable contact row: a fixed person image, the contact's name above its path, then
 * a CheckBox showing the `selected` flag the caller passes in, followed by a Divider. The
 * composable keeps no state of its own. Selection lives with the caller, which gets every tap
 * through `onClick` and must pass a new `selected` value back on recomposition.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.welroto.easy.file.ui.theme.colorWhite

@Composable
fun ContactsItem(fileModel: FileModel, selected: Boolean, onClick: () -> Unit) {
    // `clickable` comes before `padding` in the modifier chain, so the tap area spans the full
    // width, including the 12sdp horizontal padding, and not just the inner content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, shape = RectangleShape)
            .clickable {
                onClick()
            }.padding(horizontal = dimensionResource(R.dimen._12sdp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen._7sdp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.person_ic),
                contentDescription = "audio_ic",
                modifier = Modifier.size(dimensionResource(R.dimen._45sdp))
            )
            SpacerWidth(11)

            // `weight(1f)` gives the text column all the width left after the image, spacers and
            // checkbox, so the checkbox stays pinned at the end. With `maxLines = 1` and ellipsis,
            // a long name or path is cut off instead of pushing the checkbox out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = fileModel.name,
                    color = colorBackdrop,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,

                    )
                SpacerHeight(4)
                Text(
                    text = fileModel.path,
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

            }
            SpacerWidth(4)

            CheckBox(checked = selected)


        }

        // The Divider sits inside the padded Column, so the line is inset by the same horizontal
        // padding as the row content rather than running edge to edge.
        Divider()
    }

}
