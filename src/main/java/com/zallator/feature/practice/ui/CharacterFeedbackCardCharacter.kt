/*
 * Renders one practiced character as a single line of 24 sp medium-weight text in the muted brand
 * color.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.basicMarquee
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zallator.core.ui.theme.WbColors

@Composable
internal fun CharacterFeedbackCardCharacter(character: String) {
    // Only one line is allowed, so text too wide for its slot scrolls sideways through the marquee
    // instead of wrapping.
    Text(
        text = character,
        color = WbColors.brandMuted,
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
        modifier = Modifier.basicMarquee(),
    )
}
