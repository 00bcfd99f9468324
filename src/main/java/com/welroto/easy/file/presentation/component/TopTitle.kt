/*
 * Shows a screen title as a single bold 20 sp line followed by a Divider, both full width.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorBackdrop

/** Screen title row (Home, History): one bold line as tall as the connected header row, then a divider. */
@Composable
fun TopTitle(text: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Modifier order matters here. The fixed _41dp height comes first, then the horizontal
        // padding, and wrapContentHeight comes last so the text is centred vertically inside that
        // height instead of stretched.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen._41dp))
                .padding(horizontal = dimensionResource(R.dimen._16dp))
                .wrapContentHeight(),
            color = colorBackdrop,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        // The divider is not inset because the horizontal padding belongs only to the Text.
        Divider()
    }
}
