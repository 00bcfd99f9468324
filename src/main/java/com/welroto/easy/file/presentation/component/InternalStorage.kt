/*
 * Shows a clickable entry for internal storage, with a folder icon, a label and a used-over-total
 * figure. The figures come from StatFs on the data directory and are queried directly in the
 * composable body. They are read again on every recomposition and are not cached or observed, so
 * they change on screen only when something makes this composable recompose. onClick is attached
 * to the outer row so that the whole padded area responds to taps.
 */
package com.welroto.easy.file.presentation.component

import android.os.Environment
import android.os.StatFs
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOutlineLight
import com.welroto.easy.file.ui.theme.colorTranslucentHigh
import com.welroto.easy.file.utils.Utils
import java.io.File

@Composable
fun InternalStorage(
    onClick:()->Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // Clickable sits on the outer row while the padding sits on the inner row, so the ripple
        // and tap area include that padding.
        Row(
            modifier = Modifier.clickable (
                onClick = onClick
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Row(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.size_17dp), vertical = dimensionResource(id = R.dimen.size_18dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // icon
                Icon(
                    painter = painterResource(id = R.drawable.ic_outline_folder_24),
                    contentDescription = "folder",
                    modifier = Modifier.size(dimensionResource(id = R.dimen.size_30dp)),
                    tint = colorTranslucentHigh
                )
                SpacerWidth(10)
                // weight(1f) lets the text column take whatever row width remains after the icon
                // and the spacer.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    Text(
                        text = "Internal Storage",
                        color = colorTranslucentHigh,
                        fontSize = 14.sp,
                        lineHeight = 14.sp
                    )
                    SpacerHeight(3)
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ){
                        Text(
                            text = "Used: ",
                            color = colorBackdrop,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 15.sp
                        )
                        SpacerWidth(6)
                        // calculate space
                        val path: File = Environment.getDataDirectory()
                        val stat = StatFs(path.path)
                        val blockSize = stat.blockSizeLong
                        // availableBlocksLong counts only blocks that are free and available to
                        // applications, so any blocks reserved by the system end up in the used
                        // figure below.
                        val availableBlocks = stat.availableBlocksLong
                        val totalBlocks = stat.blockCountLong
                        // Both factors are Long, so large volumes do not overflow. For example,
                        // 30,000,000 blocks × 4096 bytes = 122,880,000,000 bytes.
                        val freeSpace = availableBlocks * blockSize
                        val totalSpace = totalBlocks * blockSize


                        // Used is total minus free. For example, with 1,000 blocks in total, 250
                        // available and 4,096-byte blocks, totalSpace is 4,096,000 and freeSpace
                        // is 1,024,000. The text then shows formatSize(3,072,000) followed by a
                        // slash and formatSize(4,096,000).
                        Text(
                            text = "${Utils.formatSize(totalSpace - freeSpace)}/${Utils.formatSize(totalSpace)}",
                            color = colorOutlineLight,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 15.sp
                        )
                    }
                }
            }

        }
    }
}
