/*
 * Draws one list row for a file that gets a generic icon rather than a preview. The row shows the
 * icon, the file name over its formatted size, and a checkbox, with a divider underneath. It keeps
 * no state of its own. The caller supplies the FileModel, the selected flag and the click
 * callback, and must recompose with a new selected value for the checkbox to change.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import com.welroto.easy.file.utils.Utils

/**
 * The clickable modifier sits on the outer Column, so a tap anywhere in the row, icon and checkbox
 * area included, reaches onClick. Unlike VideoItem, this row has no long-press handler.
 */
@Composable
fun UnknownFileItem(model: FileModel, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite, shape = RectangleShape)
            .clickable(
                onClick = onClick
            )
            .padding(horizontal = dimensionResource(R.dimen.spacing_nil_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = dimensionResource(R.dimen.spacing_12_margin)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same drawable and description are used for every model, so nothing about the
            // file changes the icon.
            Image(
                painter = painterResource(R.drawable.icon_apk),
                contentDescription = "APK Icon",
                modifier = Modifier
                    .size(
                        dimensionResource(R.dimen.spacing_50_margin)
                    )
            )
            SpacerWidth(11)
            // weight(1f) gives the text column all width left after the icon, spacers and
            // checkbox, so a long name is cut rather than pushing the checkbox out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A single line with Ellipsis keeps each row the same height whatever the name
                // length.
                Text(
                    text = model.name,
                    color = colorBackdrop,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                SpacerHeight(4)
                Text(
                    text = Utils.formatSize(model.size),
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            SpacerWidth(4)
            // The checked state comes only from the selected parameter, never from anything stored
            // in this row.
            CheckBox(checked = selected)
        }
        Divider()
    }
}
