/*
 * Builds the dashboard's quick-review list item as a lambda for a lazy list. It draws a full-width
 * card in the brand surface colour. The card holds a summary card and a button. Both controls call
 * onQuickReview through the caller's guard wrapper, so they start the same action. The subtitle
 * reads the learning count from state, which is captured when this function is called.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zallator.core.ui.theme.WbColors

internal fun DashboardQuickReviewItem(
    state: PracticeDashboardState,
    guard: (() -> Unit) -> () -> Unit,
    onQuickReview: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(WbColors.brandSurface)
    ) {
        // The minute estimate allows 15 seconds per word and uses integer division, so 10 words
        // gives 150 / 60 = 2 minutes, and fewer than 4 words shows 0.
        SpecializedCard(
            icon = Icons.Filled.Bolt,
            tint = WbColors.brandStrong,
            accent = WbColors.brandStrong,
            title = "每日闪卡",
            subtitle = "${state.stats.learningCount} 词待复习 · 约 ${state.stats.learningCount * 15 / 60} 分钟",
            onClick = guard(onQuickReview),
            badge = "NEW ✨"
        )
        // guard is applied again here, so this wrapper is separate from the card's, though both
        // run onQuickReview.
        Button(
            onClick = guard(onQuickReview),
            colors = ButtonDefaults.buttonColors(WbColors.brandStrong)
        ) { Text("快速自测 →") }
    }
}
