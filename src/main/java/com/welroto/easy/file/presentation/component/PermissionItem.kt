/*
 * Renders one collapsible permission row: an icon beside a column that holds a title, a
 * description, an Allow button and a divider. Visibility comes from the caller's MutableState, so
 * flipping it animates the whole row in or out. Tapping Allow only calls onAllowClick, which
 * leaves it to the caller to request the permission and to hide the row by setting visible to
 * false.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorBackdrop
import com.welroto.easy.file.ui.theme.colorErrorSoft
import com.welroto.easy.file.ui.theme.colorSurfaceDark
import com.welroto.easy.file.ui.theme.colorWhite

@Composable
fun PermissionItem(iconRes: Int, title: String, desc: String, visible: MutableState<Boolean>, onAllowClick: () -> Unit) {
        // Reading visible.value subscribes this composable to the state. A change then triggers
        // recomposition, and AnimatedVisibility runs its default enter or exit transition instead
        // of cutting the row in or out.
        AnimatedVisibility(visible = visible.value) {
                // Top alignment keeps the icon level with the first line of the title rather than
                // centering it against the taller column.
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(dimensionResource(id = R.dimen.default_12)),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start) {
                        // A null contentDescription marks the icon as decorative, so accessibility
                        // services read only the title and the description.
                        Image(
                                painter = painterResource(id = iconRes),
                                contentDescription = null,
                                modifier = Modifier
                                        .size(dimensionResource(id = R.dimen.default_23))
                        )
                        SpacerWidth(15)
                        // Without a weight, the column gets the width left over after the icon and
                        // the 15 spacer, and the title's fillMaxWidth makes the column take all of
                        // it. Because of centered horizontal alignment, children narrower than the
                        // column, such as a short description or the Allow button, sit in the
                        // middle rather than at the start.
                        Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(text = title,
                                        color = colorBackdrop,
                                        fontSize = 14.sp,
                                        lineHeight = 15.sp,
                                        fontWeight = FontWeight.Medium,
                                        modifier = Modifier.fillMaxWidth()
                                )
                                SpacerHeight(5)
                                // The description does not fill the width, so a one-word
                                // description, for example, ends up centered under a start-aligned
                                // title.
                                Text(text = desc,
                                        color = colorErrorSoft,
                                        fontSize = 13.sp,
                                        lineHeight = 14.sp
                                )

                                SpacerHeight(15)
                                // Clip runs before background and clickable, so the colored
                                // rectangle and the press ripple share the same bounds. The width
                                // wraps the label plus its default_10 side padding, and the height
                                // is fixed at default_28.
                                Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier
                                                .height(dimensionResource(id = R.dimen.default_28))
                                                .clip(RoundedCornerShape(size = 0.dp))
                                                .background(colorSurfaceDark, shape = RectangleShape)
                                                .clickable { onAllowClick() }

                                ) {
                                        Text(
                                                text = "Allow",
                                                lineHeight = 15.sp,
                                                modifier = Modifier.padding(
                                                        horizontal = dimensionResource(id = R.dimen.default_10),
                                                        vertical = 0.dp
                                                ),
                                                fontSize = 14.sp,
                                                color = colorWhite,
                                                fontWeight = FontWeight.Medium
                                        )
                                }
                                SpacerHeight(8)
                                // The divider sits inside the column, so it starts at the text
                                // edge rather than under the icon. It also disappears together
                                // with the row when visible turns false.
                                Divider()
                        }
                }
        }
}
