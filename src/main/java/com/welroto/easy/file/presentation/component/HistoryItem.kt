/*
 * Draws one transfer-history entry as a Compose card. A header row shows the direction and the
 * peer device, and a bordered panel below it holds a thumbnail or icon, the file name, its size
 * and any status messages. A pill-shaped View button appears only for completed image, video and
 * document files, and a progress bar shows while the transfer is incomplete. Data flows one way,
 * from the entity and progress arguments into the layout, and the only thing passed back is the
 * onViewClick callback. The composable keeps no state of its own; the caller supplies the current
 * progress on each recomposition.
 */
package com.welroto.easy.file.presentation.component

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welroto.easy.file.R
import com.welroto.easy.file.data.MediaFileEntity
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOnSurfaceMuted
import com.welroto.easy.file.ui.theme.colorOutlineLight
import com.welroto.easy.file.ui.theme.colorSurfaceDark
import com.welroto.easy.file.ui.theme.colorTranslucentLow
import com.welroto.easy.file.utils.Utils
import com.welroto.easy.file.utils.isApk
import com.welroto.easy.file.utils.isDocument
import com.welroto.easy.file.utils.isImage
import com.welroto.easy.file.utils.isVideo

/**
 * Recomposes whenever the caller passes a new entity or progress. The context is used only for its
 * packageManager, and only when the path is an APK. The progress value is read only while
 * entity.completed is false, because the bar is hidden otherwise.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HistoryItem(
    context: Context,
    entity: MediaFileEntity,
    progress: Float?,
    onViewClick: () -> Unit
) {


    // The padding has a top but no bottom, so in a list the gap between two items comes from the
    // 7dp top padding of the next one.
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen._16dp),
            end = dimensionResource(R.dimen._16dp),
            top = dimensionResource(R.dimen._7dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            SpacerWidth(3)
            Image(
                painter = painterResource(R.drawable.ic_history_tab),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen._16dp))
            )

            SpacerWidth(7)
            // The direction flag chooses which device field is shown: with isSend true and device
            // "X" the label reads "Send to : X"; otherwise deviceReceive is shown after "Receive
            // from : ". No overflow is set, so a long name is clipped at one line rather than
            // ellipsized.
            Text(
                text = if (entity.isSend) "Send to : " + entity.device else "Receive from : " + entity.deviceReceive,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                color = colorBackdrop,
                maxLines = 1
            )
        }
        SpacerHeight(7)


        // Modifier order matters here. Background and border come before padding, so both cover
        // the whole card and the 10dp inset applies only to the content. Both use the same 12dp
        // rounded shape so their edges line up.
        val modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(0xFFEBEAFC),
                shape = RoundedCornerShape(dimensionResource(R.dimen._12dp))
            )
            .border(
                width = dimensionResource(R.dimen._1dp),
                color = colorSurfaceDark.copy(alpha = 0.5f),
                shape = RoundedCornerShape(dimensionResource(R.dimen._12dp))
            )
            .padding(dimensionResource(R.dimen._10dp))

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The path is read once and reused for the thumbnail choice below and for the View
                // button's visibility.
                val path = entity.path
                // Thumbnail for images, videos and APKs; a static icon for everything else
                when {
                    // APKs are grouped with images and videos because all three get a Glide-loaded
                    // picture. isDocument is checked only in the else branch, so a path matching
                    // none of these tests falls through to a static icon.
                    isImage(path) || isVideo(path) || isApk(path) -> {
                        GlideImage(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen._43dp))
                                .background(
                                    color = colorTranslucentLow,
                                    shape = RoundedCornerShape(dimensionResource(R.dimen._13dp))
                                )
                                .clip(RoundedCornerShape(dimensionResource(R.dimen._13dp))),
                            model = when {
                                // For an APK, Glide receives whatever Utils.loadApkIcon returns
                                // from the package manager instead of the path. Images and videos
                                // are loaded straight from the path string. The clip is applied
                                // after the background, so the cropped picture takes the same 13dp
                                // corners as its backdrop.
                                isApk(path) -> Utils.loadApkIcon(context.packageManager, path)
                                else -> path
                            },
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    }

                    else -> {
                        // Documents get the document icon. Every other unmatched type reuses the
                        // same history icon shown in the header row.
                        val vectorId = when {
                            isDocument(path) -> R.drawable.ic_document_msg
                            else -> R.drawable.ic_history_tab
                        }


                        // This Image has no clip, so the rounded shape only affects the
                        // translucent backdrop and not the vector itself.
                        Image(
                            painter = painterResource(vectorId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(dimensionResource(R.dimen._43dp))
                                .background(
                                    color = colorTranslucentLow,
                                    shape = RoundedCornerShape(dimensionResource(R.dimen._13dp))
                                )
                        )
                    }
                }
                SpacerWidth(8)
                // weight(1f) gives the name column all the width left over in the row. This keeps
                // the View button at the trailing edge and lets a long name ellipsize instead of
                // pushing the button out.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = entity.name,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        color = colorBackdrop,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = Utils.formatSize(entity.size),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            color = colorOnSurfaceMuted,
                            maxLines = 1
                        )
                        SpacerWidth(7)

                        // Both status messages require the item to be incomplete. The error and
                        // notExist flags are checked separately, so if both are set the two
                        // messages appear side by side after the size. The error text depends on
                        // isSend.
                        AnimatedVisibility(
                            visible = entity.error && !entity.completed
                        ) {
                            Text(
                                text = if (entity.isSend) "Field to send" else "Field to received",
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                color = colorOutlineLight,
                                maxLines = 1
                            )
                        }
                        AnimatedVisibility(
                            visible = entity.notExist && !entity.completed
                        ) {
                            Text(
                                text = "File not exist",
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                color = colorOutlineLight,
                                maxLines = 1
                            )
                        }
                    }
                }
                // The button appears only once completed is true, and only for videos, documents
                // and images. APKs and other types never get it, even after a successful transfer.
                AnimatedVisibility(
                    visible = (isVideo(path) || isDocument(path) || isImage(path)) && entity.completed
                ) {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        SpacerWidth(5)
                        // A 75 by 41dp box with CircleShape gives a pill. Clip comes before
                        // clickable, so the touch ripple stays inside the pill outline.
                        Box(
                            Modifier
                                .size(
                                    width = dimensionResource(R.dimen._75dp),
                                    height = dimensionResource(R.dimen._41dp)
                                )
                                .border(
                                    width = dimensionResource(R.dimen._1dp),
                                    color = colorSurfaceDark.copy(alpha = 0.5f),
                                    shape = CircleShape
                                )
                                .clip(CircleShape)
                                .clickable(onClick = onViewClick),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = "View", color = colorSurfaceDark, fontSize = 12.sp)
                        }
                    }
                }
            }
            // The progress section animates out when completed turns true and stays visible for
            // every incomplete item, including ones flagged with an error or as missing.
            AnimatedVisibility(
                visible = !entity.completed
            ) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SpacerHeight(7)
                    // The indicator reads the value as a fraction of the full width, so 0.5f fills
                    // half the bar. A null progress falls back to 0f and draws an empty track.
                    // gapSize 0dp removes the gap between the filled part and the track.
                    LinearProgressIndicator(
                        progress = { progress ?: 0f },
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .fillMaxWidth()
                            .height(3.dp),
                        color = colorSurfaceDark.copy(alpha = 0.5f),
                        gapSize = 0.dp
                    )
                }
            }
        }
    }
}
