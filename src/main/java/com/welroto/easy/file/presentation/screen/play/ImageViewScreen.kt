/*
 * Shows the image at the given path full screen on black, with a round back button in the
 * top-right corner. Glide loads the path as its model, and the image fills the area inside the
 * safe drawing insets. The system back gesture and the button both pop the navigation back stack.
 */
package com.welroto.easy.file.presentation.screen.play

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.NavController
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorTranslucentHigh

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageViewScreen(
    navController: NavController, path: String
) {
    // Handles system back while this screen is composed by popping the back stack, the same as the
    // on-screen button.
    BackHandler { navController.popBackStack() }
    // The background comes before safeDrawingPadding, so the black fills the whole screen behind
    // the system bars while the image and button stay inside them.
    Box(
        modifier = Modifier
            .background(Color.Black, RectangleShape)
            .fillMaxSize()
            .safeDrawingPadding(), contentAlignment = Alignment.TopStart
    ) {
        // Crop keeps the aspect ratio and cuts off whatever overflows, so an image whose shape
        // differs from the screen loses its edges.
        GlideImage(
            model = path,
            contentDescription = "img",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        val iconShape = CircleShape
        // The same circle shape is used for the translucent fill and the clip, so both follow one
        // outline; TopEnd overrides the Box's TopStart alignment for this child.
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .padding(dimensionResource(R.dimen.icon_padding))
                .align(Alignment.TopEnd)
                .size(dimensionResource(R.dimen.icon_button_size))
                .background(colorTranslucentHigh, iconShape)
                .clip(iconShape)
        ) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }

    }
}
