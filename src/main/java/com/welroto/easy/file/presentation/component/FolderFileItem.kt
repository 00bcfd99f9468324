/*
 * Draws one tappable full-width row for a java.io.File, showing a fixed icon and the file's name
 * in bold on a single line above a divider, and passes taps to the caller's onClick lambda.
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
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorWhite
import java.io.File

@Composable
fun FolderFileItem(
    file: File,
    onClick: () -> Unit
) {
    // Background and clickable come before padding, so the white fill and the tap area cover the
    // full width, including the horizontal padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.eh8)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Vertical padding sits on this row rather than the outer column, so the divider below
        // stays outside that spacing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.ev9)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every file gets the same drawable, since the file's name or type is never checked.
            Image(
                painter = painterResource(id = R.drawable.apk_icon),
                contentDescription = "APK Icon",
                modifier = Modifier.size(dimensionResource(R.dimen.eh24))
            )
            SpacerWidth(11)
            // weight(1f) gives the name column all the width left after the icon and spacers, so a
            // long name is cut short instead of pushing the trailing spacer out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // File.name is only the last path segment, for example "app.apk" for
                // "/sdcard/Download/app.apk".
                val name = file.name
                Text(
                    text = name,
                    color = colorBackdrop,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                SpacerHeight(4)
            }

            SpacerWidth(4)
        }
        // The divider is inside the clickable column, so a tap on it also fires onClick.
        Divider()

    }
}
