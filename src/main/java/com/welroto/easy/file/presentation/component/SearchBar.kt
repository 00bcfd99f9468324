/*
 * Provides a single-line search field for the file screens, wrapped in a white, rounded, elevated
 * card. The component keeps no text state of its own: the caller passes the current text in and
 * gets each edit back through onValueChange. A search runs through onSearch with the current text,
 * either from the trailing icon or from the keyboard's Search key. Both paths pass the same value,
 * so callers handle one case.
 */
package com.welroto.easy.file.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.welroto.easy.file.R
import com.welroto.easy.file.ui.theme.colorSurfaceDark

/**
 * Typing only shows up if the caller stores what onValueChange gives it and passes it back as
 * value. If it doesn't, the field keeps showing the old text. onSearch receives value as of the
 * latest recomposition, not a separately tracked copy.
 */
@Composable
fun SearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
) {
    // Height is fixed by edit_text_height, and the padding comes after it in the chain. The card's
    // visible body is therefore that height minus twice padding_small. The
    // search_bar_shadow_elevation dimension sets both the corner radius and the shadow, so
    // changing it alters both.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.edit_text_height))
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_extra_small),
                vertical = dimensionResource(id = R.dimen.padding_small)
            ),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.search_bar_shadow_elevation)),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(id = R.dimen.search_bar_shadow_elevation),
        ),
        border = null,
    ) {
        // The field fills the card and paints its container and background white in each state.
        // That keeps the card color uniform behind it. Transparent indicators remove the
        // underline. singleLine stops Enter from adding a newline, so the ImeAction.Search key
        // triggers onSearch instead.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.White,
                    RectangleShape,
                ),
            placeholder = {
                Text(
                    stringResource(id = R.string.search_hint),
                    color = Color.Gray
                )
            },
            trailingIcon = {
                IconButton(
                    onClick = { onSearch(value) },
                    modifier = Modifier.size(dimensionResource(id = R.dimen.icon_padding)),
                ) {
                    // The contentDescription string lets accessibility services announce the
                    // trailing button. The button's size comes from the icon_padding dimension.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = stringResource(id = R.string.search_icon_desc),
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    onSearch(value)
                }
            ),
            singleLine = true,
            maxLines = 1,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                errorContainerColor = Color.White,
                cursorColor = colorSurfaceDark,
                selectionColors = TextSelectionColors(
                    handleColor = colorSurfaceDark,
                    backgroundColor = colorSurfaceDark
                ),
                // Hide the underline indicator in every state
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
            )
        )
    }
}
