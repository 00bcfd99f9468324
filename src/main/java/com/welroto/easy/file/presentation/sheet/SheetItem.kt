/*
 * Provides the two text styles used in the sheets: a full-width clickable action row at 15sp and a
 * smaller, non-clickable full-width title at 13sp.
 */
package com.welroto.easy.file.presentation.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorBackdrop

@Composable
fun SheetItem(
    text: String,
    onClick: () -> Unit
) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                horizontal = dimensionResource(R.dimen._12ssp),
                vertical = dimensionResource(R.dimen._5sdp)
            ),
        color = colorBackdrop,
        fontSize = 15.sp,
        fontWeight = FontWeight.W400
    )
}

@Composable
fun SheetTitle(title: String) {
    // Unlike SheetItem, this has no click handling and uses even padding on all sides.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen._6sdp)),
        color = colorBackdrop,
        fontSize = 13.sp,
        fontWeight = FontWeight.W400
    )
}
