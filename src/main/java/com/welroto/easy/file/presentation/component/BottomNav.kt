/*
 * Renders the bottom navigation bar: a Divider above a fixed-height white row of entries. Each
 * recomposition rebuilds the entry list, and an entry's position in that list is its index. The
 * caller's selectedIndex is compared with that index to pick selectColor or unSelectColor, and a
 * tap reports it through onClick. The entry titled "qr" is handled apart: while isConnected is
 * false it shows as a round button wired to connect, and once isConnected is true it is left out
 * entirely, so the bar then holds four entries instead of five.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.model.BottomNavModel
import com.welroto.easy.file.ui.theme.colorOutlineLight
import com.welroto.easy.file.ui.theme.colorWhite

/**
 * selectedIndex refers to positions in the five-entry list, including the qr slot at 2; a value
 * that matches no drawn entry leaves every label in unSelectColor.
 */
@Composable
fun BottomNav(
    selectedIndex: Int,
    isConnected: Boolean,
    connect: () -> Unit,
    onClick: (Int) -> Unit
) {

    // Order here fixes the indices passed to onClick: Home 0, Search 1, qr 2, History 3, Profile
    // 4. The loop below finds the special entry by its title text, so renaming "qr" changes which
    // entry gets that handling.
    val items = listOf(
        BottomNavModel(
            title = "Home",
            icon = R.drawable.ic_home,
            unSelectColor = com.welroto.easy.file.ui.theme.colorOutlineLight,
            selectColor = com.welroto.easy.file.ui.theme.colorBackdrop
        ),
        BottomNavModel(
            title = "Search",
            icon = R.drawable.ic_search,
            unSelectColor = com.welroto.easy.file.ui.theme.colorOutlineLight,
            selectColor = com.welroto.easy.file.ui.theme.colorBackdrop
        ),
        BottomNavModel(
            title = "qr",
            icon = R.drawable.ic_qr,
            unSelectColor = com.welroto.easy.file.ui.theme.colorOutlineLight,
            selectColor = com.welroto.easy.file.ui.theme.colorBackdrop
        ),
        BottomNavModel(
            title = "History",
            icon = R.drawable.ic_history,
            unSelectColor = com.welroto.easy.file.ui.theme.colorOutlineLight,
            selectColor = com.welroto.easy.file.ui.theme.colorBackdrop
        ),
        BottomNavModel(
            title = "Profile",
            icon = R.drawable.ic_profile,
            unSelectColor = com.welroto.easy.file.ui.theme.colorOutlineLight,
            selectColor = com.welroto.easy.file.ui.theme.colorBackdrop
        )
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider()
        // Every drawn entry uses weight(1f), so width is split evenly among the entries actually
        // drawn. With the qr button showing each gets a fifth; once it is hidden each gets a
        // quarter.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.dimension_bottom_nav_height))
                .background(colorWhite, RectangleShape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            items.forEachIndexed { index, model ->
                // While not connected, the "qr" entry is shown as a round action button
                if (model.title == "qr" && !isConnected) {
                    val shape = CircleShape
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // clip comes before background and clickable so both the fill and the
                        // press ripple stay inside the circle. This button ignores selectedIndex
                        // and the model's colors, and its click calls connect rather than onClick,
                        // so index 2 never reaches onClick.
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.size_qr_icon_bottom))
                                .clip(shape)
                                .background(
                                    color = colorOutlineLight,
                                    shape = shape
                                )
                                .clickable (
                                    onClick = { connect() }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The icon is tinted white over the colorOutlineLight circle fill
                            // rather than taking the model's selection colors.
                            Icon(
                                painter = painterResource(model.icon),
                                contentDescription = model.title,
                                modifier = Modifier.size(dimensionResource(R.dimen.size_icon_small_x)),
                                tint = colorWhite
                            )
                        }
                    }
                } else {
                    // When connected, this check skips the qr entry, so nothing is emitted for
                    // index 2 while History and Profile keep indices 3 and 4.
                    if (model.title != "qr") {
                        // clickable sits on the whole weighted, full-height column, so the entire
                        // slot, not only the icon, calls onClick with this entry's list index.
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .clickable { onClick(index) },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Icon and label use the same test against selectedIndex, so both
                            // switch color together.
                            Icon(
                                painter = painterResource(model.icon),
                                contentDescription = model.title,
                                modifier = Modifier.size(dimensionResource(R.dimen.size_icon_st)),
                                tint = if (index == selectedIndex) model.selectColor else model.unSelectColor
                            )
                            Text(
                                text = model.title,
                                color = if (index == selectedIndex) model.selectColor else model.unSelectColor,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }
    }
}
