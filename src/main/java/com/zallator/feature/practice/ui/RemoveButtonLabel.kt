/*
 * Holds a remove string and renders it as a single Text when invoked as composable content inside
 * a RowScope.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal class RemoveButtonLabel(
    private val removeText: String,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(removeText)
    }
}
