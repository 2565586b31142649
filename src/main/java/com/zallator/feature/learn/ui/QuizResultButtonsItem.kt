/*
 * Emits the two action buttons at the foot of a quiz result list, inside a lazy list item. Each
 * button is a rounded box made clickable, so the whole box is the tap target. The filled primary
 * button switches its label and callback on the result's pass flag, while the outlined secondary
 * one always returns to the course, so on a pass both buttons call onBackToCourse.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.QuizResult

@Composable
internal fun LazyItemScope.QuizResultButtonsItem(
    result: QuizResult,
    onBackToCourse: () -> Unit,
    onRetake: () -> Unit,
) {
    Spacer(Modifier.height(32.dp))
    // The click target is picked on each composition from the pass flag: a pass wires
    // onBackToCourse and a fail wires onRetake, matching the label chosen below.
    Box(
        Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(14.dp))
            .background(WbColors.brandStrong).clickable(onClick = if (result.isPass) onBackToCourse else onRetake),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            stringResource(if (result.isPass) R.string.quiz_result_next_unit else R.string.quiz_result_retake),
            color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold,
        )
    }
    Spacer(Modifier.height(12.dp))
    // The border uses the same 14 dp shape as the clip, so the outline follows the rounded
    // corners.
    Box(
        Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(14.dp))
            .border(1.5.dp, WbColors.brandStrong, RoundedCornerShape(14.dp)).clickable(onClick = onBackToCourse),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(R.string.quiz_result_back_course), color = WbColors.brandStrong, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
    Spacer(Modifier.height(32.dp))
}
