/*
 * Compose building blocks for the dubbing screens: a difficulty chip, a four-score row, hanzi with
 * pinyin set above each character, two login prompts, and a wrapping row of pinyin cells tinted by
 * score. Every composable here is stateless: it draws only from its parameters and WbColors, and
 * hands clicks back through onLogin instead of acting itself. Score colors are chosen in two
 * places with different cuts: ScoreColumn uses three tiers at 60 and 80, while pinyinCellColor
 * splits only at 60, so changing one leaves the other as it was. RubyText and PinyinFeedbackFlow
 * both lay out with FlowRow, hence the experimental layout opt-in.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R

/**
 * Integer division and remainder give minutes and zero-padded seconds, e.g. 125 gives "2:05" and
 * 59 gives "0:59"; minutes are never folded into hours, so 3700 gives "61:40".
 */
fun formatDuration(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)

@Composable
fun LevelChip(level: Int, modifier: Modifier = Modifier) {
    // Levels 1–2 get brand colors and 3–4 get warning text; anything else, including 0, falls to
    // error text, and both non-brand tiers share the statusErrorTint background.
    val (text, bg) = when (level) {
        in 1..2 -> WbColors.brandStrong to WbColors.brandSurface
        in 3..4 -> WbColors.statusWarning to WbColors.statusErrorTint
        else -> WbColors.statusError to WbColors.statusErrorTint
    }
    // Clipping before background makes the fill take the rounded shape, and padding after
    // background keeps the text inside that fill.
    Box(
        modifier
            .clip(RoundedCornerShape(3.dp))
            .background(bg)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(
            text = stringResource(R.string.dub_level, level),
            color = text,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
fun ScoreRowView(
    overall: Int?,
    accuracy: Int?,
    fluency: Int?,
    completeness: Int?,
    modifier: Modifier = Modifier,
) {
    // The height is fixed at 80.dp, and weight(1f) on each column splits the width left after the
    // three 10.dp gaps equally four ways.
    Row(
        modifier
            .fillMaxWidth()
            .height(80.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ScoreColumn(stringResource(R.string.dub_dim_overall), overall, Modifier.weight(1f))
        ScoreColumn(stringResource(R.string.dub_dim_accuracy), accuracy, Modifier.weight(1f))
        ScoreColumn(stringResource(R.string.dub_dim_fluency), fluency, Modifier.weight(1f))
        ScoreColumn(stringResource(R.string.dub_dim_completeness), completeness, Modifier.weight(1f))
    }
}

@Composable
private fun ScoreColumn(label: String, score: Int?, modifier: Modifier = Modifier) {
    Column(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(WbColors.bgSubtle)
            .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = score?.toString() ?: "--",
            color = when {
                score == null -> WbColors.textSecondary
                score < 60 -> WbColors.statusError
                score < 80 -> WbColors.statusWarning
                else -> WbColors.brandPrimary
            },
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = label,
            color = WbColors.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = 2.dp),
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RubyText(
    text: String,
    pinyin: String,
    modifier: Modifier = Modifier,
    hanziFontSize: Int = 28,
    pinyinFontSize: Int = 16,
) {
    // Each Char becomes its own cell, so a character stored as a surrogate pair takes two cells.
    val chars = text.map(Char::toString)
    // With two or more characters the pinyin is split on runs of whitespace and matched to
    // characters by position, e.g. "你好" with "nǐ  hǎo" gives nǐ over 你 and hǎo over 好. A single
    // character takes the whole pinyin string untrimmed and unsplit.
    val tokens = if (chars.size > 1) pinyin.trim().split(Regex("\\s+")) else listOf(pinyin)
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        chars.forEachIndexed { index, char ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Surplus tokens are never shown, and a character without a token gets an empty
                // string instead of an index error.
                Text(
                    text = tokens.getOrElse(index) { "" },
                    color = WbColors.brandMuted,
                    fontSize = pinyinFontSize.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = char,
                    color = WbColors.textPrimary,
                    fontSize = hanziFontSize.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Only two tiers: below 60 is error, everything else brand. The second color is the first at 10%
 * alpha and serves as the cell background where PinyinFeedbackFlow destructures the pair as (fg,
 * bg).
 */
internal fun pinyinCellColor(score: Int): Pair<Color, Color> = when {
    score < 60 -> WbColors.statusError to WbColors.statusError.copy(alpha = 0.10f)
    else -> WbColors.brandStrong to WbColors.brandStrong.copy(alpha = 0.10f)
}

/**
 * The title and subtitle defaults resolve from string resources during composition, so a caller
 * can override the text while the banner below always shows these same strings.
 */
@Composable
fun NeedLoginView(
    onLogin: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.dub_login_required_title),
    subtitle: String = stringResource(R.string.dub_login_required_subtitle),
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The null content description leaves the lock icon out of accessibility announcements.
        Icon(Icons.Default.Lock, null, modifier = Modifier.size(48.dp), tint = WbColors.brandMuted)
        Spacer(Modifier.height(16.dp))
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = WbColors.textPrimary)
        Spacer(Modifier.height(8.dp))
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = WbColors.textSecondary)
        Spacer(Modifier.height(20.dp))
        Button(
            onClick = onLogin,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandPrimary),
        ) { Text(stringResource(R.string.dub_go_login)) }
    }
}

@Composable
fun NeedLoginBanner(onLogin: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(WbColors.brandSurface)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight gives the text column all the width the button leaves over, so long text wraps
        // rather than squeezing the button.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                stringResource(R.string.dub_login_required_title),
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold,
                color = WbColors.brandStrong,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                stringResource(R.string.dub_login_required_subtitle),
                style = MaterialTheme.typography.bodySmall,
                color = WbColors.textSecondary,
            )
        }
        Spacer(Modifier.width(12.dp))
        // The smaller content padding keeps this button compact inside the banner's row.
        Button(
            onClick = onLogin,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandPrimary),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        ) { Text(stringResource(R.string.dub_go_login)) }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PinyinFeedbackFlow(
    items: List<PhraseFeedbackItem>,
    modifier: Modifier = Modifier,
) {
    // An empty list returns before FlowRow, so nothing is laid out and the modifier is never
    // applied.
    if (items.isEmpty()) return
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        items.forEach { item ->
            val (fg, bg) = pinyinCellColor(item.score)
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(bg)
                    .padding(horizontal = 6.dp, vertical = 3.dp),
            ) {
                Text(
                    item.pinyin,
                    color = fg,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}
