/*
 * Draws one practice-grid cell: a rounded surface card with a border, faint dashed centre lines
 * crossing it, and an optional centred character. Box layers its children in order, so the grid is
 * drawn first and the glyph on top. Callers show state only through borderColor, since the fill is
 * always the surface colour.
 */
package com.zallator.core.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zallator.core.ui.theme.WbColors

/**
 * Practice-sheet style tianzigé (田字格) — a rounded card cell with a faint
 * dashed cross centerline. The cell has no per-character fill; state is shown
 * through the border color instead.
 */
@Composable
fun TianZiGe(
    character: String,
    modifier: Modifier = Modifier,
    size: Dp = 44.dp,
    fontSize: TextUnit? = null,
    borderColor: Color = WbColors.brandMuted,
) {
    // clip runs before background so the fill stays inside the rounded corners, and the border
    // then strokes the same 6.dp shape over it.
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(6.dp))
            .background(WbColors.bgSurface)
            .border(1.dp, borderColor, RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The canvas is given the same size as the cell, so the cross lines span the whole card
        // edge to edge.
        Canvas(modifier = Modifier.size(size)) {
            // The intervals are 3 pixels on and 3 off, not dp, so the dashes look finer on denser
            // screens.
            val dash = PathEffect.dashPathEffect(floatArrayOf(3f, 3f), 0f)
            val muted = WbColors.brandMuted.copy(alpha = 0.25f)
            // Inside the canvas, this.size is its pixel Size, which shadows the size Dp parameter.
            val w = this.size.width
            val h = this.size.height
            drawLine(muted, Offset(w / 2f, 0f), Offset(w / 2f, h), pathEffect = dash)
            drawLine(muted, Offset(0f, h / 2f), Offset(w, h / 2f), pathEffect = dash)
        }
        // With an empty string, only the empty grid is shown.
        if (character.isNotEmpty()) {
            // By default the font is 70% of the cell: 44.dp gives 30.8.sp. Because the dp number
            // is reused as sp, a larger system font scale can make the glyph outgrow the cell.
            Text(
                text = character,
                color = WbColors.textPrimary,
                fontSize = fontSize ?: (size.value * 0.7f).sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
