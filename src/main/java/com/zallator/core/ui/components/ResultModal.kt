/*
 * Shows the end-of-session results dialog. ResultModal picks one of two layouts from the learned
 * and improvement counts. When either count is positive it shows a trophy, a five-star rating and
 * those two counts. Otherwise it shows a check mark, the words practiced and the elapsed time.
 * Each stat is drawn by StatCell, and formatDuration turns the time into text. Back presses and
 * taps outside do not close the dialog, so its buttons are the way out.
 */
package com.zallator.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.zallator.core.ui.R

/**
 * learnedCount and improvementCount default to 0, which selects the plain layout. wordsPracticed
 * and durationSeconds are shown only in that plain layout and are ignored in medal mode.
 */
@Composable
fun ResultModal(
    onDismiss: () -> Unit,
    wordsPracticed: Int,
    durationSeconds: Int,
    groupLabel: String? = null,
    learnedCount: Int = 0,
    improvementCount: Int = 0,
    hasNextGroup: Boolean,
    onNextGroup: (() -> Unit)?,
    onDone: () -> Unit,
) {
    val isMedalMode = learnedCount > 0 || improvementCount > 0

    // The confirm and dismiss slots are left empty because the buttons are placed inside the text
    // slot, below the stats.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Icon / medal + star rating
                if (isMedalMode) {
                    Text("🏆", style = MaterialTheme.typography.displayLarge)
                    Spacer(Modifier.height(4.dp))
                    Text(
                        stringResource(R.string.result_modal_completed),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(Modifier.height(4.dp))
                    // The star count is the share of learned items out of learned plus
                    // improvement, scaled to five and truncated. For example, 3 learned and 2
                    // improvement gives 0.6 × 5 = 3 stars, while 1 and 2 gives 1.67, which becomes
                    // 1. All five stars appear only when improvementCount is 0.
                    val total = learnedCount + improvementCount
                    val fillRatio = if (total > 0) learnedCount.toFloat() / total else 0f
                    // coerceIn keeps the star count between 0 and 5 even when the ratio falls
                    // outside 0..1.
                    val filledStars = (fillRatio * 5).toInt().coerceIn(0, 5)
                    Row(verticalAlignment = Alignment.Top) {
                        // Always draws five symbols: filled stars first in the primary color, then
                        // outlined ones in the muted color.
                        repeat(5) { index ->
                            Text(
                                text = if (index < filledStars) "⭐" else "☆",
                                color = if (index < filledStars) MaterialTheme.colorScheme.primary
                                        else MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.titleMedium,
                            )
                        }
                    }
                } else {
                    Text("✅", style = MaterialTheme.typography.headlineLarge)
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.result_modal_completed),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }

                // Group label
                if (groupLabel != null) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        groupLabel,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Spacer(Modifier.height(16.dp))

                // Stats row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The stats row follows the same isMedalMode switch as the header, so the icon
                    // and the stats always match.
                    if (isMedalMode) {
                        StatCell(learnedCount.toString(), stringResource(R.string.result_modal_learned))
                        StatCell(improvementCount.toString(), stringResource(R.string.result_modal_improvement))
                    } else {
                        StatCell(wordsPracticed.toString(), stringResource(R.string.result_modal_words))
                        StatCell(formatDuration(durationSeconds), stringResource(R.string.result_modal_duration))
                    }
                }

                Spacer(Modifier.height(16.dp))

                // Actions
                if (hasNextGroup && onNextGroup != null) {
                    // When next-group is offered, it becomes the full-width main button and Done
                    // drops to a secondary text button.
                    Button(
                        onClick = onNextGroup,
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                    ) { Text(stringResource(R.string.result_modal_next_group)) }
                    Spacer(Modifier.height(8.dp))
                    TextButton(onClick = onDone) {
                        Text(stringResource(R.string.result_modal_done))
                    }
                } else {
                    Button(
                        onClick = onDone,
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                    ) { Text(stringResource(R.string.result_modal_done)) }
                }
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    )
}

/**
 * Stacks a bold value above a muted label, centered, for use inside the stats row.
 */
@Composable
private fun StatCell(value: String, label: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Formats seconds as zero-padded minutes and seconds. For example, 125 becomes "02:05". Minutes
 * are not wrapped into hours, so 3600 becomes "60:00".
 */
private fun formatDuration(seconds: Int): String {
    val m = seconds / 60
    val s = seconds % 60
    return "%02d:%02d".format(m, s)
}
