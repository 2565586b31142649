/*
 * Stateless form row: a label and a single-line BasicTextField share one line, with a smaller hint
 * below. Every keystroke goes to onValueChange, and the field shows only what the caller passes
 * back as value, so a caller that ignores a change leaves the text unchanged. The caller's
 * FocusRequester is attached to the field, so the page can move focus to it or open the keyboard
 * on it.
 */
package com.zallator.app.me

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zallator.core.ui.theme.WbColors

/** One labelled single-line field with a hint under it; the caller owns the value. */
@Composable
internal fun EditFieldRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    hint: String,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    // The inner padding is chained after the caller's modifier, so the 16dp and 12dp insets always
    // stay inside whatever the caller adds.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, fontSize = 16.sp, color = WbColors.textPrimary)
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives the field all the width left after the label and the 16dp spacer. A
            // long label therefore narrows the input instead of pushing it off screen.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                textStyle = TextStyle(color = WbColors.textPrimary, fontSize = 16.sp),
                cursorBrush = SolidColor(WbColors.brandPrimary),
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
                decorationBox = { inner ->
                    Box {
                        // The placeholder shows only while the field is empty.
                        if (value.isEmpty()) Text(placeholder, fontSize = 16.sp, color = WbColors.textSecondary)
                        // inner() is the editable text itself, and it must be called once. Drawing
                        // it after the placeholder puts the cursor and the typed text above the
                        // placeholder.
                        inner()
                    }
                },
            )
        }
        Spacer(Modifier.height(8.dp))
        Text(hint, fontSize = 13.sp, color = WbColors.textSecondary)
    }
}
