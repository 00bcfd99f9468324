/*
 * Renders one row of the search results for a FileModel. The thumbnail is chosen by fileType, and
 * the middle column shows the name and the formatted size. The trailing send button and the row
 * itself raise separate callbacks supplied by the caller. The row holds no state of its own.
 */
package com.welroto.easy.file.presentation.component

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welroto.easy.file.R
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOnSurfaceMuted
import com.welroto.easy.file.ui.theme.colorSurfaceDark
import com.welroto.easy.file.ui.theme.colorTranslucentLow
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.FileType
import com.welroto.easy.file.utils.Utils

/**
 * One search result row: thumbnail (Glide for images, videos and APKs, an icon otherwise), name,
 * size and a send button. A tap on the row runs onClick (the file sheet); the button runs onAdd.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SearchItem(
    context: Context,
    fileModel: FileModel,
    onClick: () -> Unit,
    onAdd: () -> Unit
) {
    // background comes before clickable and padding, so the whole white strip, padding included,
    // responds to taps with onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.padding_double_low))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.padding_standard_x)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shared by both thumbnail branches. It sets the size first, then a translucent
            // rounded backing, then a clip with the same corner, so a cropped picture and a plain
            // icon get identical rounded corners.
            val thumbModifier = Modifier
                .size(dimensionResource(R.dimen.size_thumbnail_small))
                .background(colorTranslucentLow, RoundedCornerShape(dimensionResource(R.dimen._13dp)))
                .clip(RoundedCornerShape(dimensionResource(R.dimen._13dp)))
            // Every other type, including AUDIO, draws a bundled drawable instead of calling
            // Glide: AUDIO gets ic_audio and anything else gets other_ic.
            when (fileModel.fileType) {
                // For APK and APPS the Glide model is whatever Utils.loadApkIcon returns for the
                // path; for images and videos the model is the path string itself.
                FileType.IMAGE, FileType.VIDEO, FileType.APK, FileType.APPS -> GlideImage(
                    model = if (fileModel.fileType == FileType.APK || fileModel.fileType == FileType.APPS)
                        Utils.loadApkIcon(context.packageManager, fileModel.path) else fileModel.path,
                    contentDescription = null,
                    modifier = thumbModifier,
                    contentScale = ContentScale.Crop
                )
                else -> Image(
                    painter = painterResource(
                        if (fileModel.fileType == FileType.AUDIO) R.drawable.ic_audio else R.drawable.other_ic
                    ),
                    contentDescription = null,
                    modifier = thumbModifier
                )
            }
            SpacerWidth(11)
            // weight(1f) gives the text column all the width the thumbnail, spacer and button
            // leave, which keeps the send button at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A long name stays on one line and ends in an ellipsis, so the row never grows
                // with the name's length.
                Text(
                    text = fileModel.name,
                    color = colorBackdrop,
                    fontSize = 15.sp,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                SpacerHeight(4)
                // Utils.formatSize turns the raw size into display text.
                Text(
                    text = Utils.formatSize(fileModel.size),
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    maxLines = 1
                )
            }
            // IconButton handles its own tap, so pressing it runs onAdd without also firing the
            // row's onClick.
            IconButton(onClick = onAdd) {
                Icon(
                    painter = painterResource(R.drawable.ic_send),
                    contentDescription = "Send",
                    tint = colorSurfaceDark
                )
            }
        }
        // Because it sits inside the padded outer Column, the divider appears below the row and is
        // inset by the same horizontal padding.
        Divider()
    }
}
