/*
 * Lays out the body of today's review card, with a title and status line on the left and a
 * quick-review button on the right. The message and the button both depend on the same two values,
 * todayReviewDone and stats.learningCount, so the "words waiting" text and the button appear
 * together. The button's click passes through the caller's guard wrapper before it reaches
 * onQuickReview.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R

/** Content of today's review card: the number of words waiting plus a
 *  quick-review button, or a completed message. */
@Composable
internal fun ColumnScope.DashboardTodayCard(
    state: PracticeDashboardState,
    guard: (() -> Unit) -> (() -> Unit),
    onQuickReview: () -> Unit,
) {
    // CenterVertically keeps the button centred against the two-line text column instead of pinned
    // to its top.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted column is measured after the unweighted button and spacer, so the button
        // keeps its natural width and the text takes whatever width is left.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.today_review_title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Bold,
                color = WbColors.brandStrong,
            )
            // Fixed gap between the title and the status line under it.
            Spacer(Modifier.height(8.dp))
            // The branches are checked in order, so a finished review wins over the count;
            // todayReviewDone = true with learningCount = 5 shows the completed message, not "5
            // waiting".
            when {
                state.todayReviewDone -> Text(
                    stringResource(R.string.today_review_completed),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )

                // A learningCount of zero shows the same completed message, so the count text
                // never reads zero; otherwise the count fills today_words_waiting, so 3 gives the
                // waiting message with 3.
                state.stats.learningCount == 0 -> Text(
                    stringResource(R.string.today_review_completed),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
                else -> Text(
                    stringResource(R.string.today_words_waiting, state.stats.learningCount),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // The quick-review button is hidden once today's review is done or
        // when no words are being learned.
        if (!state.todayReviewDone && state.stats.learningCount != 0) {
            // This spacer exists only together with the button, so when the button is hidden the
            // text column runs to the padded edge with no trailing gap.
            Spacer(Modifier.width(8.dp))
            // The show condition is the exact opposite of the two completed-message branches, so
            // the button appears only when the waiting count is on screen.
            Button(
                onClick = guard { onQuickReview() },
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = WbColors.brandPrimary,
                    contentColor = WbColors.onPrimary,
                ),
            ) {
                // No color is set here, so the label takes the button's onPrimary content color.
                Text(
                    stringResource(R.string.fc_quick_review),
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
