/*
 * Shows the top of a lesson preview as one row. The row has the lesson-number title and, only when
 * the lesson is not startable, a completed badge to its right. A fixed spacer follows the row.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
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
import com.zallator.feature.learn.data.LessonPreview

@Composable
internal fun LazyItemScope.LessonHeaderItem(preview: LessonPreview) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The lesson number is passed as a format argument to the string resource. Because of
        // weight(1f), the title takes the width left over after the badge. So its centered text
        // sits left of the full row's center when the badge is shown.
        Text(
            text = stringResource(R.string.lesson_lesson_no, preview.lessonNo),
            modifier = Modifier.weight(1f),
            color = WbColors.textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        // Lessons that can no longer be started are marked as completed
        if (!preview.startable) {
            // The padding comes after the background, so the rounded tinted area includes the 8dp
            // by 4dp inset around the label.
            Text(
                text = stringResource(R.string.lesson_completed_badge),
                modifier = Modifier
                    .background(WbColors.brandSurface, RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = WbColors.brandStrong,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
    Spacer(Modifier.height(16.dp))
}
