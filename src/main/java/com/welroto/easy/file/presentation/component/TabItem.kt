/*
 * Draws the Home screen's five-tab strip. Each tab's label is also its route, and each click goes
 * through a remembered NavigateAndNotifyAction. The caller owns selectedTabIndex, so the highlight
 * only changes when the caller passes back a new index.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorOnSurfaceMuted
import com.welroto.easy.file.ui.theme.colorSurfaceDark

/** The Home screen's inner routes, in tab order. */
private val homeTabs = listOf("Apps", "Files", "Video", "Image", "Audio")

/**
 * Home tab row: each tab navigates the inner NavHost to its route (if not already there) and then
 * reports its index; the selected tab is coloured and shows tabIndicatorLambda below its label.
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    navHostController: NavHostController,
    onTabSelected: (Int) -> Unit
) {
    // Every tab gets weight(1f), so each takes one fifth of the width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // index ties each label to selectedTabIndex: index 2 is "Video", so selectedTabIndex 2
        // highlights Video.
        homeTabs.forEachIndexed { index, route ->
            val onClick = remember(navHostController, onTabSelected, index) {
                // route is not a remember key, but index fixes it because homeTabs never changes,
                // so the cached action stays correct.
                NavigateAndNotifyAction(navHostController, route, onTabSelected, index)
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onClick.invoke() }
                    .padding(top = dimensionResource(R.dimen.dp_6)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The selected tab gets the dark colour and bold weight; the other four stay muted
                // and normal.
                Text(
                    text = route,
                    color = if (index == selectedTabIndex) colorSurfaceDark else colorOnSurfaceMuted,
                    fontSize = 14.sp,
                    fontWeight = if (index == selectedTabIndex) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1
                )
                // The indicator slot has a fixed dp_4 height, so the row keeps its height while
                // the indicator animates in or out.
                Column(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.dp_6))
                        .height(dimensionResource(R.dimen.dp_4))
                ) {
                    AnimatedVisibility(visible = index == selectedTabIndex, content = tabIndicatorLambda)
                }
            }
        }
    }
    // Emitted after the Row as a sibling, so where it lands depends on the caller's layout; inside
    // a Column it sits under the tabs.
    Divider()
}
