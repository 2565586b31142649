/*
 * Wraps a caller-supplied inner text field in Material 3 decoration: a search icon on the left, a
 * hint from resources while the field is empty, and the clear button on the right. The value is
 * read from queryState so that the placeholder and the clear button follow the current text. The
 * view model is only passed on to the clear button. Shape, colours and padding are fixed here
 * rather than taken from parameters.
 */
package com.zallator.feature.search.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.zallator.feature.search.R

/**
 * Decoration box for the search query field: rounded translucent container without indicator,
 * with a clear button while the query is non-empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SearchFieldDecoration(
    queryState: MutableState<String>,
    viewModel: SearchViewModel,
    innerTextField: @Composable () -> Unit,
) {
    // Remembered so that one interaction source persists across recompositions instead of being
    // recreated on every pass.
    val source = remember { MutableInteractionSource() }
    // The focused and unfocused container colours are both white at 70% alpha, and both indicators
    // are transparent, so focus does not change the look. The decoration applies
    // visualTransformation to the value to decide whether the field is empty and the placeholder
    // should show.
    TextFieldDefaults.DecorationBox(
        value = queryState.value,
        innerTextField = innerTextField,
        enabled = true,
        singleLine = true,
        visualTransformation = VisualTransformation.None,
        interactionSource = source,
        isError = false,
        label = null,
        placeholder = { Text(stringResource(R.string.search_hint)) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = { SearchFieldClearButton(viewModel, queryState) },
        shape = RoundedCornerShape(20.dp),
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.White.copy(alpha = 0.7f),
            unfocusedContainerColor = Color.White.copy(alpha = 0.7f),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        prefix = null,
        suffix = null,
        supportingText = null,
    )
}
