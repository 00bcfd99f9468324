/*
 * Builds a header that stacks a fixed-height bar over a faint divider line. The bar holds a back
 * button whose click goes straight to the caller's onClick, followed by a one-line title that
 * scrolls as a marquee when it is too long. The icon and the title share colorWhite, and Divider
 * here is this package's own function, which TopBar calls by that name.
 */
package com.welroto.easy.files.finder.component.other

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorWhite

/**
 * Thin line drawn below the top bar.
 */
@Composable
fun Divider() {
    // A full-width 1dp strip of gray at 10% alpha, faint enough to mark the bar's lower edge
    // without drawing attention.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(
                color = Color.Gray.copy(alpha = 0.1f),
                shape = RectangleShape
            )
    )
}

/**
 * Top bar with a back button, a scrolling single-line title and a divider below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TopBar(
    title: String,
    style: TextStyle = TextStyle(),
    onClick: () -> Unit
) {
    // The Column keeps the divider directly below the bar, so the divider sits at the bar's full
    // height.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Height comes from the header_height dimension resource; with a single child,
            // SpaceBetween places that child at the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.header_height)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is passed through as given, so what the back button does depends
                    // entirely on the caller.
                    IconButton(onClick = onClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = colorWhite
                        )
                    }
                    // The explicit color, fontSize and fontWeight override the same fields of
                    // style, so style only supplies its other attributes; maxLines = 1 plus
                    // basicMarquee makes an overlong title scroll sideways instead of wrapping.
                    Text(
                        text = title,
                        modifier = Modifier.basicMarquee(),
                        color = colorWhite,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        style = style
                    )
                }
            }
        }
        Divider()
    }
}
