/*
 * Provides two grid cells for installed apps. ApkInstallItem shows a circular Glide-loaded icon
 * and the app name, with a check mark overlaid in the top-right corner. ApkInstallPlaceholder
 * repeats the same padding, circle size and text style, using a translucent circle and empty text,
 * so it occupies the same space as a real cell. Neither composable handles taps; any click
 * handling must arrive through the modifier passed to ApkInstallItem.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welroto.easy.file.R
import com.welroto.easy.file.model.InstallApkModel
import com.welroto.easy.file.ui.theme.colorBackdrop

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ApkInstallItem(apkModel: InstallApkModel, checked: Boolean, modifier: Modifier) {

    // The caller's modifier comes before the padding, so a size or click it sets covers the padded
    // area as well.
    Box(
        modifier = modifier.padding(dimensionResource(R.dimen.padding_10dp))
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // apkModel.icon is handed to Glide unchanged. Glide resolves whatever model type it
            // is, and the description may be null when the name is.
            GlideImage(
                model = apkModel.icon,
                contentDescription = apkModel.name,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.dimen_107sdp))
                    .clip(CircleShape)
            )

            SpacerHeight(5)

            // A null name shows as "Unknown".
            Text(
                text = apkModel.name ?: "Unknown",
                color = colorBackdrop,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false
            )
        }

        // Box draws its children in order, so the check box, added last, lies over the icon at the
        // top-end corner inside the padding.
        CheckBox(
            checked = checked,
            modifier = Modifier.align(Alignment.TopEnd)
        )
    }
}

@Composable
fun ApkInstallPlaceholder() {

    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.padding_10dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle is the same 107sdp size as the real icon, filled with black at 30% alpha.
        Box(
            modifier = Modifier
                .size(dimensionResource(R.dimen.dimen_107sdp))
                .background(Color.Black.copy(alpha = 0.3f), CircleShape)
        )

        SpacerHeight(5)

        // The empty Text keeps a line of the same font size, so the placeholder's height matches a
        // named cell.
        Text(
            text = "",
            color = colorBackdrop,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false
        )
    }
}
