/*
 * Draws a rounded white card tile with a circled, tinted icon over a bold label, and forwards taps
 * to `onClick`. The caller supplies the drawable id and the label text; the tile keeps no state.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorOutlineLight
import com.welroto.easy.file.ui.theme.colorWhite

@Composable
fun FileUiItem(iconResId: Int, label: String, onClick: () -> Unit) {
    Card(
        modifier = Modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen._15sdp)),
        colors = CardDefaults.cardColors(containerColor = colorWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen._2sdp))
    ) {
      // The click handler sits on the Column inside the Card and before the padding, so the entire
      // padded content area responds, not just the icon or the text.
      Column(
          modifier = Modifier
              .clickable { onClick() }
              .padding(dimensionResource(R.dimen._10sdp)),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
          // This is a 58sdp box with a 1dp circular outline. The 40sdp icon is centred in it,
          // leaving about 9sdp of clearance on each side.
          Box(
              modifier = Modifier
                  .size(dimensionResource(R.dimen._58sdp))
                  .border(1.dp, colorOutlineLight,shape= CircleShape),
              contentAlignment = Alignment.Center
          ){
              // `tint` replaces the drawable's own colours with `colorOutlineLight`, so the icon
              // matches the circle border whatever colours the resource was drawn with.
              Icon(painter = painterResource(id = iconResId), contentDescription = "", modifier = Modifier.size(dimensionResource(R.dimen._40sdp)), tint = colorOutlineLight)
          }
          SpacerHeight(6)
          Text(text = label, color = colorBackdrop, fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 14.sp)

      }
    }
}
