/*
 * Builds a full-screen Compose layout with two centered peer buttons and a circular back button
 * along the bottom edge. Each peer button is a clickable Column whose click handler comes from
 * PeerConnectNavAction, given the context, the inner navController and an integer that differs
 * between the two buttons. The back button's handler comes from NavigateBackAction with
 * rootNavController. All handlers are built inside remember, so they are recreated only when their
 * keys change, not on each recomposition.
 */
package com.welroto.easy.file.presentation.screen.connect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.welroto.easy.file.R
import com.welroto.easy.file.presentation.component.SpacerHeight
import com.welroto.easy.file.presentation.component.SpacerWidth
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorWhite

/**
 * Shows the Send and Received buttons and a back button. Only the back button uses rootNavController;
 * both peer buttons navigate through navController.
 */
@Composable
fun ConnectScreen(
    rootNavController: NavController,
    navController: NavController
) {
    // Read once per composition and passed to PeerConnectNavAction; it is also a remember key, so
    // a different context produces new click handlers.
    val context = LocalContext.current

    // systemBarsPadding keeps both the centered row and the bottom-aligned back icon clear of the
    // status and navigation bars.
    Box(
        Modifier
            .fillMaxSize()
            .systemBarsPadding(),
    ) {
        // Shared by both the "Send" and "Received" buttons
        val interactionSource = remember { MutableInteractionSource() }

        // align(Alignment.Center) centers the row vertically in the Box, while Arrangement.Center
        // packs both columns into the horizontal middle.
        Row(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            Arrangement.Center,
            Alignment.Top
        ) {
            // indication = null turns off the press ripple, but the shared interactionSource still
            // receives press events from either column.
            Column(
                Modifier
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = remember(context, navController) {
                            // This runs when the remember keys change, not on each click; the
                            // value it returns is what the click invokes.
                            PeerConnectNavAction(context, navController, 0)
                        }
                    ),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                // Both icons use the same con_btn_size dimension, so the two buttons stay the same
                // size.
                Image(
                    painter = painterResource(R.drawable.ic_send),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.con_btn_size))
                )
                SpacerWidth(11)
                Text("Send", color = colorBackdrop, fontWeight = FontWeight.Bold, fontSize = 18.sp)
            }
            SpacerHeight(43)
            Column(
                Modifier
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = remember(context, navController) {
                            // This is the same call as the Send button's, except that the last
                            // argument is 1 instead of 0.
                            PeerConnectNavAction(context, navController, 1)
                        }
                    ),
                Arrangement.Center,
                Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_rece_btn),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.con_btn_size))
                )
                SpacerWidth(11)

                Text("Received", color = colorBackdrop, fontWeight = FontWeight.Bold, fontSize = 18.sp)
            }
        }


        // Modifier order matters here. Because clip comes before clickable, the default ripple
        // stays inside the circle. Because size follows padding, the padding sits outside the
        // circular gradient area.
        Icon(
            painterResource(R.drawable.ic_back),
            contentDescription = null,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(dimensionResource(R.dimen.btn_back_padding))
                .size(dimensionResource(R.dimen.btn_back_size))
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0xFFFF42FF),
                            Color(0xFFBC25FF),
                            Color(0xFF5559FF)
                        )
                    ),
                    CircleShape
                )
                .clickable(
                    onClick = remember(rootNavController) {
                        // Keyed on rootNavController so the back handler is not rebuilt on every
                        // recomposition.
                        NavigateBackAction(rootNavController, 0)
                    }
                ),
            tint = colorWhite
        )
    }
}
