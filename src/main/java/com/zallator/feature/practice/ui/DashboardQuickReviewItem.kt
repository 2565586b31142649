package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zallator.core.ui.theme.WbColors

internal class DashboardQuickReviewItem(
    private val state: PracticeDashboardState,
    private val guard: (() -> Unit) -> () -> Unit,
    private val onQuickReview: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(WbColors.brandSurface)
        ) {
                // Estimate assumes 15 seconds per card with integer division: 10 cards give 150 /
                // 60 = 2 minutes, and fewer than 4 cards show 0 minutes.
                dashCard(
                    icon = Icons.Filled.Bolt,
                    iconBg = WbColors.brandStrong,
                    title = "每日闪卡",
                    subtitle = "${state.flashcardCount} 词待复习 · 约 ${state.flashcardCount * 15 / 60} 分钟",
                    onClick = guard(onQuickReview),
                    badge = "NEW ✨"
                ) {
                    // Card and button both run onQuickReview only through guard, so either tap
                    // gets the same wrapping.
                    androidx.compose.material3.Button(
                        onClick = guard(onQuickReview),
                        colors = androidx.compose.material3.ButtonDefaults.buttonColors(WbColors.brandStrong)
                    ) { Text("快速自测 →") }
                }
            }
    }
}
