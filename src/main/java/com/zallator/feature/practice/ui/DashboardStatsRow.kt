/*
 * Builds the dashboard's stat row from the counts in PracticeDashboardState as three equal-width
 * StatCard tiles. Each tap first goes through the caller's guard wrapper and then reaches
 * onWordList with either a FlashcardStatus or null.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zallator.core.data.flashcard.FlashcardStatus
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

/** Three-stat row: Learning / Mastered / All. Each is a clickable shortcut to
 *  the word list pre-tab'd to that status. Cold-start (totalCount == 0) shows
 *  "0" for all three — the layout stays visually consistent. */
@Composable
internal fun LazyItemScope.DashboardStatsRow(
    state: PracticeDashboardState,
    guard: (() -> Unit) -> (() -> Unit),
    onWordList: (FlashcardStatus?) -> Unit,
) {
    // Top alignment lines the cards up by their top edges, so cards of different heights still
    // start on the same line.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each of the three weight(1f) tiles gets an equal share of the width left after the two
        // 12.dp gaps; on a 360dp row that is (360 - 24) / 3 = 112dp per card.
        StatCard(
            value = state.stats.learningCount.toString(),
            label = stringResource(R.string.dashboard_learning),
            color = WbColors.statusWarning,
            modifier = Modifier.weight(1f),
            onClick = guard { onWordList(FlashcardStatus.LEARNING) },
        )
        // Learning is the only card with the warning color, and Mastered shares brandStrong with
        // All.
        StatCard(
            value = state.stats.masteredCount.toString(),
            label = stringResource(R.string.fc_tab_mastered),
            color = WbColors.brandStrong,
            modifier = Modifier.weight(1f),
            onClick = guard { onWordList(FlashcardStatus.MASTERED) },
        )
        // The All card passes null instead of a status, so the handler gets no status for this
        // tap. guard runs during composition to build the click lambda, and onWordList itself runs
        // only on click.
        StatCard(
            value = state.stats.totalCount.toString(),
            label = stringResource(R.string.dashboard_all),
            color = WbColors.brandStrong,
            modifier = Modifier.weight(1f),
            onClick = guard { onWordList(null) },
        )
    }
}
