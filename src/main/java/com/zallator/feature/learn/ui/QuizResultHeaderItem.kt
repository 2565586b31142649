/*
 * Draws the top of a quiz result list: the score in large type, a pill badge saying passed or not
 * passed, and a correct-out-of-total line. The pass flag alone picks the score colour and the
 * badge's background, text colour and label, so pass and fail styling stay in step. The pieces go
 * straight into the lazy item scope in order, with spacers between them.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.QuizResult

@Composable
internal fun LazyItemScope.QuizResultHeaderItem(result: QuizResult) {
    Text(
        stringResource(R.string.quiz_result_score, result.score),
        modifier = Modifier.fillMaxWidth(),
        color = if (result.isPass) WbColors.brandStrong else WbColors.textSecondary,
        fontSize = 44.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(12.dp))
    // Both branches build the background, foreground and label together, so the badge cannot mix
    // pass and fail styling.
    val (bg, fg, label) = if (result.isPass) {
        Triple(WbColors.brandSurface, WbColors.brandStrong, stringResource(R.string.quiz_result_passed))
    } else {
        // 未通过用中性灰
        Triple(WbColors.bgSubtle, WbColors.textSecondary, stringResource(R.string.quiz_result_not_passed))
    }
    // The fixed 24 dp row with 40 dp side padding centres the pill, and the pill's background is
    // sized by its text plus the 12 by 3 dp padding, not by the row.
    Box(Modifier.fillMaxWidth().height(24.dp).padding(horizontal = 40.dp), contentAlignment = Alignment.Center) {
        Text(
            label,
            modifier = Modifier.background(bg, RoundedCornerShape(12.dp)).padding(horizontal = 12.dp, vertical = 3.dp),
            color = fg, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
        )
    }
    Spacer(Modifier.height(8.dp))
    Text(
        stringResource(R.string.quiz_result_correct, result.correctCount, result.questionCount),
        modifier = Modifier.fillMaxWidth(), color = WbColors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center,
    )
    Spacer(Modifier.height(24.dp))
}
