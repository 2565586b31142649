/*
 * Builds the app's Material 3 theme from the WbColors palette: one colour scheme for light mode
 * and one for dark mode, plus a typography, all held as private top-level values created once.
 * WordBridgeTheme picks a scheme from its darkTheme flag and passes it, with the typography, to
 * MaterialTheme, which supplies them to the wrapped content. Colour roles and text styles not set
 * here keep the Material 3 defaults.
 */
package com.zallator.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Secondary and tertiary both map to brandStrong, so components using either role look the same.
 * outlineVariant is border at half alpha rather than a palette entry of its own.
 */
private val LightColorScheme = lightColorScheme(
    primary = WbColors.brandPrimary,
    onPrimary = WbColors.onPrimary,
    primaryContainer = WbColors.brandSurface,
    onPrimaryContainer = WbColors.brandStrong,
    secondary = WbColors.brandStrong,
    onSecondary = WbColors.onBrand,
    secondaryContainer = WbColors.brandMuted,
    onSecondaryContainer = WbColors.brandStrong,
    tertiary = WbColors.brandStrong,
    onTertiary = WbColors.onBrand,
    background = WbColors.bgBase,
    onBackground = WbColors.textPrimary,
    surface = WbColors.bgSurface,
    onSurface = WbColors.textPrimary,
    surfaceVariant = WbColors.bgSubtle,
    onSurfaceVariant = WbColors.textSecondary,
    error = WbColors.statusError,
    onError = WbColors.onBrand,
    errorContainer = WbColors.statusErrorTint,
    onErrorContainer = WbColors.statusError,
    outline = WbColors.border,
    outlineVariant = WbColors.border.copy(alpha = 0.5f),
)

/**
 * Mirrors the light mapping role for role with the dark palette entries. onPrimary, onSecondary,
 * onTertiary and onError still use the shared onPrimary and onBrand values, so text on primary
 * fills is near-black in both modes.
 */
private val DarkColorScheme = darkColorScheme(
    primary = WbColors.darkBrandPrimary,
    onPrimary = WbColors.onPrimary,
    primaryContainer = WbColors.darkBrandSurface,
    onPrimaryContainer = WbColors.darkBrandStrong,
    secondary = WbColors.darkBrandStrong,
    onSecondary = WbColors.onBrand,
    secondaryContainer = WbColors.darkBrandMuted,
    onSecondaryContainer = WbColors.darkBrandStrong,
    tertiary = WbColors.darkBrandStrong,
    onTertiary = WbColors.onBrand,
    background = WbColors.darkBgBase,
    onBackground = WbColors.darkTextPrimary,
    surface = WbColors.darkBgSurface,
    onSurface = WbColors.darkTextPrimary,
    surfaceVariant = WbColors.darkBgSubtle,
    onSurfaceVariant = WbColors.darkTextSecondary,
    error = WbColors.darkStatusError,
    onError = WbColors.onBrand,
    errorContainer = WbColors.darkStatusErrorTint,
    onErrorContainer = WbColors.darkStatusError,
    outline = WbColors.darkBorder,
    outlineVariant = WbColors.darkBorder.copy(alpha = 0.5f),
)

/**
 * Only bodyLarge and labelLarge are set. A 24sp line height on 16sp text gives 1.5x spacing, and
 * 20sp on 14sp gives about 1.43x.
 */
private val WbTypography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    ),
    labelLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.1.sp
    )
)

/**
 * The default reads the system dark setting during composition, so a system change recomposes the
 * content with the other scheme. Passing darkTheme explicitly overrides the default.
 */
@Composable
fun WordBridgeTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        typography = WbTypography,
        content = content
    )
}
