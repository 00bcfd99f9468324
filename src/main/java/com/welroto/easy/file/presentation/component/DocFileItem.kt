/*
 * Draws one selectable document row. It picks an icon from the file's extension, shows the file
 * name above its formatted size, then adds a CheckBox for the `selected` flag the caller passes in
 * and a Divider. The layout matches ContactsItem; only the icon choice and the second text line
 * differ. Selection state stays with the caller, which receives taps through `onClick`.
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
import com.welroto.easy.file.model.FileModel
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOnSurfaceMuted
import com.welroto.easy.file.ui.theme.colorWhite
import com.welroto.easy.file.utils.Utils

@Composable
fun DocFileItem(fileModel: FileModel, selected: Boolean, onClick: () -> Unit) {
    val filePath = fileModel.path

    // Branches are checked top to bottom against the end of the full path, and the first match
    // wins. So "notes.docx" gets doc_ic through the second branch, and anything unlisted, such as
    // "song.mp3", gets other_ic. `endsWith` is case-sensitive here, so "REPORT.PDF" also falls
    // through to other_ic.
    val iconResource = when {
        filePath.endsWith(".pdf") -> painterResource(id = R.drawable.pdf_ic)
        // ".docx" does not end with ".doc", so both suffixes are tested; the spreadsheet and
        // presentation branches pair their suffixes the same way.
        filePath.endsWith(".doc") || filePath.endsWith(".docx") -> painterResource(id = R.drawable.doc_ic)
        filePath.endsWith(".txt") -> painterResource(id = R.drawable.txt_ic)
        filePath.endsWith(".odt") -> painterResource(id = R.drawable.odt_ic) // OpenOffice Writer File icon
        filePath.endsWith(".xls") || filePath.endsWith(".xlsx") -> painterResource(id = R.drawable.xls_ic) // Microsoft Excel File icon
        filePath.endsWith(".ppt") || filePath.endsWith(".pptx") -> painterResource(id = R.drawable.ppt_ic) // Microsoft PowerPoint File icon
        else -> painterResource(id = R.drawable.other_ic)
    }

    // `clickable` comes before `padding`, so the whole row width, padding included, responds to
    // taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorWhite, shape = RectangleShape)
            .clickable {
                onClick()
            }
            .padding(horizontal = dimensionResource(R.dimen._12sdp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen._7sdp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = iconResource,
                contentDescription = "APK Icon",
                modifier = Modifier.size(dimensionResource(R.dimen._45sdp)),
            )
            SpacerWidth(11)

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
                    maxLines = 1,
                )
                SpacerHeight(4)
                // The raw size is passed through `Utils.formatSize`, and the result is shown on
                // one line, with an ellipsis if it is too long.
                Text(
                    text = Utils.formatSize(fileModel.size),
                    color = colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The weighted text column absorbs all spare width, keeping the checkbox at the right
            // edge after this small gap.
            SpacerWidth(4)
            CheckBox(checked = selected)
        }
        Divider()
    }
}
