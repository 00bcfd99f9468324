/*
 * Keeps one shared composable lambda that draws the media folder icon, sized to the item height
 * dimension.
 */
package com.welroto.easy.file.presentation.screen.bottom

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.welroto.easy.file.R

internal object ComposableSingletons {
    object HomeScreen {
        /**
         * Built once with the object, so every reader gets the same lambda; the null content
         * description makes accessibility services skip the icon.
         */
        val `iconLambda-4$HomeScreen`: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.media_folder),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.item_height))
            )
        }
    }
}
