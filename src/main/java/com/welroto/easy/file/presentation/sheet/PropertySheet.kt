package com.welroto.easy.file.presentation.sheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorBackdrop

/**
 * Title slot for the property sheet, styled like the app name in the AppBottomSheet drag handle.
 */
val propertyTitle: @Composable () -> Unit = {
    Text(
        text = "Property",
        modifier = Modifier.padding(dimensionResource(R.dimen.dp_6)),
        fontWeight = FontWeight.W300,
        color = colorBackdrop
    )
}
