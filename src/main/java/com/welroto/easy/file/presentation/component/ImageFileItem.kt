/*
 * Renders one image file as a selectable list row: a square thumbnail loaded by Glide from the
 * file's path, the file name and its formatted size stacked beside it, a checkbox at the end, and
 * a divider underneath. The caller owns the selection state and passes it in as selected, and a
 * tap anywhere on the row calls onClick. A change in selection therefore has to happen in the
 * caller and come back as a new selected value.
 */
package com.welroto.easy.file.presentation.component

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welroto.easy.file.R
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOnSurfaceMuted
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.Utils

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageFileItem(
    model: FileModel,
    selected: Boolean,
    context: Context,
    onClick: () -> Unit
) {
    // Background and clickable come before padding, so the white fill and the tap area cover the
    // full width, including the horizontal padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(id = R.dimen.size_8dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.size_13dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Glide takes the path string as its model and loads the file itself.
            // ContentScale.Crop fills the fixed square, so edges of non-square images are cut off,
            // and clip rounds the corners of the sized box.
            GlideImage(
                model = model.path,
                contentDescription = "APK Icon",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.size_70dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.size_10dp))),
                contentScale = ContentScale.Crop
            )
            SpacerWidth(11)
            // weight(1f) gives this column all the width left after the thumbnail, spacers and
            // checkbox. That is what lets long names be cut by the one-line ellipsis instead of
            // pushing the checkbox out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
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
                // The model's raw size is turned into display text by Utils.formatSize, the same
                // helper the storage summary uses for its used and total figures.
                Text(
                    text = Utils.formatSize(model.size),
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            SpacerWidth(4)
                // Only selected is passed to the checkbox, with no click handler given here, so
                // the row's clickable is the single tap target for toggling.
                CheckBox(selected)

        }
        Divider()
    }
}
