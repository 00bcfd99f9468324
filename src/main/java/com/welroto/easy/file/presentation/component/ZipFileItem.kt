/*
 * Renders one row of an archive list. The row shows an icon picked from the file extension, the
 * file's name, its formatted size and a checkbox, with a divider underneath. The row does not hold
 * the selection itself: it only shows the caller's selected flag and reports taps through onClick.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOnSurfaceMuted
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.Utils

@Composable
fun ZipFileItem(
    fileModel: FileModel,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The suffix test is case-sensitive and checks the whole path, so "a.RAR" gets the zip icon,
    // and so does any name that ends in none of the three suffixes.
    val drawableResId = when {
        fileModel.path.endsWith(".rar") -> R.drawable.icon_rar
        fileModel.path.endsWith(".iso") -> R.drawable.icon_iso
        fileModel.path.endsWith(".7z") -> R.drawable.icon_7z
        else -> R.drawable.icon_zip
    }

    val painter = painterResource(id = drawableResId)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, RectangleShape)
            .clickable { onClick() }
            .padding(horizontal = dimensionResource(id = R.dimen.padding_15dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(id = R.dimen.padding_11dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                painter = painter,
                contentDescription = "APK Icon",
                modifier = Modifier.size(
                    dimensionResource(id = R.dimen.thumbnail_size_44dp)

                )
            )


            SpacerWidth(11)

            // weight(1f) gives the text the width left after the icon, the spacers and the
            // checkbox, so a long name ends in an ellipsis and the checkbox is not pushed out of
            // the row.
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
                    maxLines = 1
                )

                SpacerHeight(4)


                Text(
                    text = Utils.formatSize(fileModel.size),
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            SpacerWidth(4)

            CheckBox(checked = selected)

        }
        // The divider sits inside the padded outer Column, so it is inset by the same horizontal
        // padding as the content.
        Divider()
    }

}
