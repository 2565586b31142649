/*
 * Shows the strokes a user drew for one character as a small thumbnail on the shared writing
 * canvas.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zallator.core.ui.components.StrokeWritingCanvas
import com.zallator.core.ui.stroke.CharacterStrokeData
import com.zallator.core.ui.stroke.UserStroke

@Composable
internal fun CharacterFeedbackCardStrokes(
    strokeData: CharacterStrokeData,
    strokes: List<UserStroke>,
) {
    // The ghost guide and grid are off and lines are 2 dp wide, sized for the 40 dp box.
    StrokeWritingCanvas(
        data = strokeData,
        strokes = strokes,
        modifier = Modifier.size(40.dp),
        showGhost = false,
        showGrid = false,
        strokeWidth = 2.dp,
    )
}
