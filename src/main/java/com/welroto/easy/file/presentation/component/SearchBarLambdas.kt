/*
 * Provides two composable slot lambdas for a search field, a placeholder hint and an icon, kept as
 * top-level values so the same instances are reused.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welroto.easy.file.ui.theme.colorTranslucentHigh

/**
 * copy replaces the alpha of colorTranslucentHigh with 0.5, so the hint shows at half opacity
 * whatever that colour's own alpha is.
 */
val searchHintLambda: @Composable () -> Unit = {
    Text(
        text = "Search here",
        color = colorTranslucentHigh.copy(alpha = 0.5f)
    )
}

val clearIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "Clear Text",
        modifier = Modifier.fillMaxSize()
    )
}
