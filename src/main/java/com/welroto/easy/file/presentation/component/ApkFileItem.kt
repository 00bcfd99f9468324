/*
 * Renders one selectable list row for an APK file, showing its icon, its name, its formatted size
 * and a check mark. The icon is read from the package file through the PackageManager. It is
 * cached per path, so recompositions reuse it, and anything other than a bitmap drawable falls
 * back to a bundled Android icon. A tap anywhere on the row calls onClick. The row holds no
 * selection state of its own, so the caller must pass the updated checked value.
 */
package com.welroto.easy.file.presentation.component

import android.content.Context
import android.graphics.drawable.BitmapDrawable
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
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

@Composable
fun ApkFileItem(
    fileModel: FileModel,
    checked: Boolean,
    context: Context,
    onClick: () -> Unit
) {
    // Keyed on the path, so the load runs again only when the path changes. Without remember, the
    // package file would be parsed on every recomposition. The load runs during composition.
    val icon = remember(fileModel.path) {
        Utils.loadApkIcon(context.packageManager, fileModel.path)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite)
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.padding_10dp))
    )
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.dimen_13sdp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only a BitmapDrawable exposes a bitmap to wrap, so any other drawable type, such as
            // an adaptive icon, takes the fallback branch.
            if (icon != null && icon is BitmapDrawable) {
                val bitmap = icon.bitmap
                Image(
                    painter = BitmapPainter(bitmap.asImageBitmap()),
                    contentDescription = "APK Icon",
                    modifier = Modifier.size(dimensionResource(R.dimen.dimen_30sdp))
                )
            } else {
                // The fallback is drawn at 35sdp against 30sdp for a real icon, so rows with and
                // without an icon differ slightly in icon size.
                Image(
                    painter = painterResource(R.drawable.ic_android),
                    contentDescription = "APK Icon",
                    modifier = Modifier.size(dimensionResource(R.dimen.dimen_35sdp))
                )
            }

            SpacerWidth(11)

            // A weight of 1f takes all the width left between the icon and the check box. A long
            // name therefore ellipsizes instead of pushing the check box off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = fileModel.name,
                    color = colorBackdrop,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 17.sp,
                    softWrap = false
                )

                SpacerHeight(4)

                // The raw byte count is turned into display text by Utils.formatSize.
                Text(
                    text = Utils.formatSize(fileModel.size),
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            }

            SpacerWidth(4)

            // The check box only mirrors checked; taps are handled by the clickable outer Column.
            CheckBox(checked = checked)
        }

        // The divider sits inside the horizontal padding, so it does not span the row's full
        // width.
        Divider()
    }
}
