/*
 * Builds a profile screen in Jetpack Compose: a full-size white column holding a Box that stacks
 * two layers. The first layer is a fixed-height colored header with rounded bottom corners,
 * showing the app icon and name. The second layer is drawn over it and moves a single card down by
 * a spacer of title_margin. The card's row is the only clickable element, and its handler comes
 * from ClickAction, cached with remember per context.
 */
package com.welroto.easy.file.presentation.screen.bottom

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welroto.easy.file.R
import com.welroto.easy.file.presentation.component.SpacerHeight
import com.welroto.easy.file.presentation.component.SpacerWidth
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOutlineLight
import com.welroto.easy.file.ui.theme.colorWhite

/**
 * Takes no parameters and keeps no state beyond the remembered click handler; every size except
 * the fixed dp and sp values comes from dimension resources.
 */
@Composable
fun ProfileScreen() {
    // Read during composition so it can both build the click handler and serve as its remember
    // key; a new Context yields a new handler.
    val context: Context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorWhite, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Box stacks children in order, so the second Column is drawn over the header instead of
        // after it; without the Box the card would be laid out below the header in the outer
        // Column.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {

            // Modifier order matters: clip comes before background so the fill takes the
            // rounded-bottom shape, and padding comes after background so the spacing sits inside
            // the colored area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.top_height))
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = dimensionResource(id = R.dimen.card_corner_radius),
                            bottomStart = dimensionResource(id = R.dimen.card_corner_radius)
                        )
                    )
                    .background(color = Color(0xFFC3675A), shape = RectangleShape)
                    .padding(dimensionResource(id = R.dimen.title_padding)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // RoundedCornerShape(50) is percent-based, so a square icon of app_icon_size
                // becomes a circle; the border reuses that shape so its 2dp ring follows the
                // circle rather than a square.
                Image(
                    painter = painterResource(id = R.drawable.app_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.app_icon_size))
                        .clip(RoundedCornerShape(50))
                        .border(
                            2.dp,
                            colorOutlineLight,
                            RoundedCornerShape(50)
                        )
                )

                SpacerHeight(20)

                Text(
                    text = "Easy File",
                    color = colorWhite,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // This layer fills the Box above the header; its top spacer sets where the card
            // begins, so a title_margin smaller than top_height makes the card overlap the
            // header's lower part.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.title_margin)))

                // padding comes before fillMaxWidth, so the width is taken after the inset: on a
                // 360dp-wide parent with a 16dp card_padding the card is 328dp wide.
                Card(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.card_padding),
                            vertical = 0.dp
                        )
                        .fillMaxWidth()
                        .height(
                            height = dimensionResource(id = R.dimen.create_file_card_height)
                        ),
                    shape = RoundedCornerShape(
                        size = dimensionResource(id = R.dimen.corner_radius)
                    ),
                    colors = CardDefaults.cardColors(containerColor = colorWhite),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = dimensionResource(id = R.dimen.elevation)
                    )
                ) {

                    // fillMaxSize makes the whole card the tap target. remember keyed on context
                    // keeps one handler across recompositions and rebuilds it only when context
                    // changes; ClickAction's result is passed straight to onClick, so it must be a
                    // no-argument function.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                onClick = remember(context) { ClickAction(context, 1) },
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        SpacerWidth(10)

                        Text(
                            text = "Privacy policy",
                            color = colorBackdrop,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                // Adds a gap after the card at the end of the overlay column.
                SpacerHeight(10)
            }
        }
    }
}
