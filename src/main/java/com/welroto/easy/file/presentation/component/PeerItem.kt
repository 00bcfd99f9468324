/*
 * Draws a tappable peer entry: a fixed-size icon above a one-line label, centred horizontally in a
 * column. The caller's modifier is extended with a click handler that shows no press feedback. The
 * icon resource, label and click action all come from the caller, and the only state kept here is
 * the remembered interaction source.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorWhite

@Composable
fun PeerItem(iconResId: Int, label: String, modifier: Modifier, onClick: () -> Unit) {
    // remember keeps the same interaction source across recompositions, so the clickable keeps
    // tracking its press state instead of getting a fresh source each time.
    val interactionSource = remember { MutableInteractionSource() }

    // visible is fixed at true, so the content is always shown and never animates out.
    AnimatedVisibility(visible = true) {
        Column(
            modifier = modifier.clickable(
                interactionSource = interactionSource,
                indication = null, // Disable the default click indication
                onClick = onClick
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.size_40dp))
            )
            // The label's width equals the icon size, so longer text is centred under the icon and
            // cut to a single line with an ellipsis.
            Text(
                text = label,
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.size_40dp)),
                color = colorWhite,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
