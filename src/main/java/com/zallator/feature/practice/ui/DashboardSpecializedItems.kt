/*
 * Builds the lazy-list item for the specialized-practice section. It shows a bold localized
 * heading, then three cards for stroke order, shadowing and dictation. Each card is followed by an
 * 8 dp spacer except the last. Every card's click goes through guard, which receives a lambda that
 * forwards to the matching callback. The caller decides through guard whether and how that
 * callback runs. Only the dictation card carries a badge.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

/**
 * guard takes an action and returns the action that is actually installed as the click handler.
 * The three callbacks are captured when this function is called.
 */
internal fun DashboardSpecializedItems(
    guard: (() -> Unit) -> () -> Unit,
    onStrokeOrder: () -> Unit,
    onShadowing: () -> Unit,
    onDictation: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.practice_specialized_title),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold
    )
    Spacer(Modifier.height(8.dp))
    SpecializedCard(
        title = stringResource(R.string.stroke_order_label),
        subtitle = stringResource(R.string.practice_stroke_desc),
        icon = Icons.Filled.Edit,
        tint = WbColors.brandStrong,
        accent = WbColors.brandStrong,
        onClick = guard {
            // The callback is wrapped in a fresh lambda rather than passed directly, so guard gets
            // a new action each time this content composes.
            onStrokeOrder()
        }
    )
    Spacer(Modifier.height(8.dp))
    SpecializedCard(
        title = stringResource(R.string.shadowing_title),
        subtitle = stringResource(R.string.practice_shadow_desc),
        icon = Icons.Filled.Mic,
        tint = Color(0xFF5BA0D0),
        accent = Color(0xFF5BA0D0),
        onClick = guard {
            // This card uses one fixed literal colour for both tint and accent instead of a theme
            // colour.
            onShadowing()
        }
    )
    Spacer(Modifier.height(8.dp))
    SpecializedCard(
        title = stringResource(R.string.dictation_title),
        subtitle = stringResource(R.string.practice_dictation_desc),
        icon = Icons.Filled.Headphones,
        tint = Color(0xFFE0853A),
        accent = Color(0xFFE0853A),
        onClick = guard {
            // The dictation card is the only one in this section with a badge, so a second badged
            // card needs its own badge argument.
            onDictation()
        },
        badge = "NEW"
    )
}
