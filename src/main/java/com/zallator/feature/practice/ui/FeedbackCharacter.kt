/*
 * Renders the target character of one feedback snapshot as a bold, centred 32sp line at a fixed
 * 44dp height, the same height FeedbackStrokes uses. The snapshot is a constructor val, so showing
 * another Feedback needs a new instance.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zallator.core.ui.theme.WbColors

internal class FeedbackCharacter(
    private val feedback: DictationState.Feedback,
) {
    @Composable
    fun Content() {
        Text(
            feedback.task.character,
            Modifier.fillMaxWidth().height(44.dp),
            color = WbColors.textPrimary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
