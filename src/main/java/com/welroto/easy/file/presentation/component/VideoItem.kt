/*
 * Draws a list row for a media file and a placeholder row with the same geometry. The file row
 * shows a Glide-loaded thumbnail, the name over its formatted size, and a selection checkbox. For
 * MediaType.VIDEO it also reads the clip length with MediaMetadataRetriever during composition and
 * overlays it on the thumbnail's bottom-end corner. A tap and a long press go to separate
 * callbacks, and selection comes entirely from the caller.
 */
package com.welroto.easy.file.presentation.component

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.format.DateUtils

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.welroto.easy.file.ui.theme.colorTranslucentLow
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.MediaType
import com.welroto.easy.file.utils.Utils

import java.io.File

/**
 * The opt-ins are needed because both combinedClickable and the Compose GlideImage are marked
 * experimental.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun VideoItem(
    context: Context,
    fileModel: FileModel,
    selected: Boolean,
    type: MediaType,
    onLong: () -> Unit,
    onClick: () -> Unit,
) {
    // combinedClickable sends a long press to onLong and a plain tap to onClick, so callers can
    // treat the two gestures differently.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite, shape = RectangleShape)
            .combinedClickable(
                onLongClick = onLong,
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
            Box(contentAlignment = Alignment.TopStart) {
                // Glide loads straight from the path string. The image is cropped to fill a fixed
                // width and height from dimension resources and clipped to rounded corners. The
                // translucent background shows wherever no image is drawn.
                GlideImage(
                    model = fileModel.path,
                    contentDescription = fileModel.name,
                    modifier = Modifier
                        .size(
                            width = dimensionResource(R.dimen.spacing_76_margin),
                            height = dimensionResource(R.dimen.spacing_48_margin)
                        )
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_12_margin)))
                        .background(colorTranslucentLow, shape = RectangleShape),
                    contentScale = ContentScale.Crop
                )
                // Only VIDEO gets a duration badge. Any other type shows the thumbnail alone.
                if (type == MediaType.VIDEO) {
                    // The duration is read inline during composition and is not remembered, so
                    // every recomposition of this row opens the file again.
                    val file = File(fileModel.path)
                    // Every failure collapses to 0L, so the badge always has a number to format.
                    // This covers a missing file, an exception from the retriever, and metadata
                    // that is absent or not numeric.
                    val videoDuration = try {
                        if (file.exists()) {
                            MediaMetadataRetriever().run {
                                val duration = try {
                                    // The finally block releases the retriever whether
                                    // setDataSource or extractMetadata throws. Any exception still
                                    // propagates to the outer catch, which turns it into 0L.
                                    setDataSource(context, Uri.parse(file.absolutePath))
                                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                } finally { release() }
                                // The duration key comes back as a string of milliseconds, or
                                // null. Null or unparsable text falls back to 0L through
                                // toLongOrNull and the elvis operator.
                                duration?.toLongOrNull() ?: 0L
                            }
                        } else {
                            0L
                        }
                    } catch (e: Exception) {
                        0L
                    }
                    // formatElapsedTime takes seconds, so the milliseconds are divided by 1000
                    // with truncation. For example, 125400 ms becomes 125 s and shows as 02:05,
                    // 3725000 ms becomes 1:02:05, and the 0L fallback shows 00:00.
                    Text(
                        text = DateUtils.formatElapsedTime(videoDuration / 1000),
                        modifier = Modifier
                            .padding(all = dimensionResource(R.dimen.spacing_6_margin))
                            .background(
                                color = Color.Black.copy(alpha = 0.2f),
                                shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_24))
                            )
                            .padding(
                                horizontal = dimensionResource(R.dimen.spacing_9_margin),
                                vertical = dimensionResource(R.dimen.spacing_5_margin)
                            )
                            .align(Alignment.BottomEnd),
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 11.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            SpacerWidth(8)
            // weight(1f) lets the name and size take the width left between the thumbnail and the
            // checkbox.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Names may wrap to two lines here before being ellipsized, unlike the single line
                // in UnknownFileItem.
                Text(
                    text = fileModel.name,
                    color = colorBackdrop,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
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
        Divider()
    }
}

/**
 * The placeholder mirrors VideoItem's outer padding, thumbnail size, spacer and text sizes, so
 * replacing it with a loaded row keeps the content in place. It has no click handling, checkbox,
 * badge or divider.
 */
@Composable
fun VideoItemPlaceholder() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite, shape = RectangleShape)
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
            Box(
                modifier = Modifier
                    .size(
                        width = dimensionResource(R.dimen.spacing_76_margin),
                        height = dimensionResource(R.dimen.spacing_48_margin)
                    )
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_12_margin)))
                    .background(colorTranslucentLow, shape = RectangleShape)
            )
            SpacerWidth(8)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Empty text on a translucent background draws a grey bar standing in for the
                // name, using the same font size and line height as the real title.
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorTranslucentLow, shape = RectangleShape),
                    fontSize = 15.sp,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Clip,
                    maxLines = 2
                )
                SpacerHeight(4)
                // A second empty bar stands in for the size line at its 14.sp font size.
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorTranslucentLow, shape = RectangleShape),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
