/*
 * Redraws the user's submitted strokes as a small, disabled preview with no reference data, ghost
 * or grid. The stroke colour shows the pass or fail verdict.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zallator.core.ui.components.StrokeWritingCanvas
import com.zallator.core.ui.theme.WbColors

internal class FeedbackStrokes(
    private val feedback: DictationState.Feedback,
) {
    @Composable
    fun Content() {
        // Every user stroke is tinted by the pass/fail result
        val resultColor = if (feedback.totalScore >= 60) WbColors.textPrimary else WbColors.statusError
        StrokeWritingCanvas(
            modifier = Modifier.fillMaxWidth().height(44.dp),
            data = null,
            strokes = feedback.userStrokes,
            pointColors = feedback.userStrokes.indices.associateWith { resultColor },
            showGhost = false,
            showGrid = false,
            backgroundColor = null,
            enabled = false,
            strokeWidth = 2.dp,
        )
    }
}
