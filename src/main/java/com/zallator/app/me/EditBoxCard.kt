/*
 * Wraps a Material3 Card with full width and the surface container colour fixed, so every edit
 * page's fields sit in the same kind of box.
 */
package com.zallator.app.me

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zallator.core.ui.theme.WbColors

/** The card that holds the fields of an edit page. */
@Composable
internal fun EditBoxCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so padding from the
    // caller still applies while the width stays full.
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
        content = content,
    )
}
