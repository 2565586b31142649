/*
 * Draws a screen backdrop: a horizontal brand gradient band that fades vertically into a flat
 * background colour, with the screen's content layered on top. WbScreen picks light or dark
 * colours from the system theme, fills the screen with the base colour, places the gradient band
 * at the top, then draws the caller's content over it in the same Box.
 */
package com.zallator.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zallator.core.ui.theme.WbColors

/**
 * Stacks two layers in one box: the horizontal gradient, then a vertical overlay that stays
 * transparent down to 72% of the height and reaches bgColor at the bottom, so with 350.dp the fade
 * runs over the last 98.dp.
 */
@Composable
fun WbGradientBackground(
    modifier: Modifier = Modifier,
    height: Dp = 350.dp,
    colors: List<Color> = listOf(WbColors.brandMuted, WbColors.brandSurface),
    bgColor: Color = WbColors.bgBase,
    fullScreen: Boolean = false,
) {
    // When fullScreen is true, height is ignored; otherwise the band is full width and height
    // tall.
    Box(
        modifier = modifier.then(
            if (fullScreen) Modifier.fillMaxSize()
            else Modifier.fillMaxWidth().height(height)
        )
    ) {
        // matchParentSize sizes each layer to the outer box without changing that box's size.
        Box(
            modifier = Modifier.matchParentSize().background(Brush.horizontalGradient(colors))
        )
        // Fades the gradient out into the background colour over the bottom part
        Box(
            modifier = Modifier.matchParentSize().background(
                Brush.verticalGradient(
                    0.0f to Color.Transparent,
                    0.72f to Color.Transparent,
                    1.0f to bgColor,
                )
            )
        )
    }
}

@Composable
fun WbScreen(modifier: Modifier = Modifier, height: Dp = 350.dp, content: @Composable BoxScope.() -> Unit) {
    val isDark = isSystemInDarkTheme()
    // The same bgBase is both the page colour and the fade target, so the band's bottom edge
    // blends into the page with no visible seam.
    val bgBase = if (isDark) WbColors.darkBgBase else WbColors.bgBase
    val gradientColors =
        if (isDark) listOf(WbColors.darkBrandMuted, WbColors.darkBrandSurface)
        else listOf(WbColors.brandMuted, WbColors.brandSurface)

    Box(
        modifier = modifier.fillMaxSize().background(bgBase)
    ) {
        WbGradientBackground(
            height = height,
            colors = gradientColors,
            bgColor = bgBase,
        )
        // Content is drawn after the backdrop, so it sits on top of the band rather than below it.
        content()
    }
}
