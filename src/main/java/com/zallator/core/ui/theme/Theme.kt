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
 * Maps the WbColors tokens onto Material 3 roles; slots not named here keep the lightColorScheme
 * defaults. Secondary and tertiary share BrandStrong, and outlineVariant is Border at half alpha.
 */
private val LightColorScheme = lightColorScheme(
    primary = WbColors.BrandPrimary,
    onPrimary = WbColors.OnPrimary,
    primaryContainer = WbColors.BrandSurface,
    onPrimaryContainer = WbColors.BrandStrong,
    secondary = WbColors.BrandStrong,
    onSecondary = WbColors.OnBrand,
    secondaryContainer = WbColors.BrandMuted,
    onSecondaryContainer = WbColors.BrandStrong,
    tertiary = WbColors.BrandStrong,
    onTertiary = WbColors.OnBrand,
    background = WbColors.BgBase,
    onBackground = WbColors.TextPrimary,
    surface = WbColors.BgSurface,
    onSurface = WbColors.TextPrimary,
    surfaceVariant = WbColors.BgSubtle,
    onSurfaceVariant = WbColors.TextSecondary,
    error = WbColors.StatusError,
    onError = WbColors.OnBrand,
    errorContainer = WbColors.StatusErrorTint,
    onErrorContainer = WbColors.StatusError,
    outline = WbColors.Border,
    outlineVariant = WbColors.Border.copy(alpha = 0.5f),
)

/**
 * Mirrors the light scheme slot for slot using the Dark tokens, but onPrimary, onSecondary and
 * onError reuse the same constants as in light mode.
 */
private val DarkColorScheme = darkColorScheme(
    primary = WbColors.DarkBrandPrimary,
    onPrimary = WbColors.OnPrimary,
    primaryContainer = WbColors.DarkBrandSurface,
    onPrimaryContainer = WbColors.DarkBrandStrong,
    secondary = WbColors.DarkBrandStrong,
    onSecondary = WbColors.OnBrand,
    secondaryContainer = WbColors.DarkBrandMuted,
    onSecondaryContainer = WbColors.DarkBrandStrong,
    tertiary = WbColors.DarkBrandStrong,
    onTertiary = WbColors.OnBrand,
    background = WbColors.DarkBgBase,
    onBackground = WbColors.DarkTextPrimary,
    surface = WbColors.DarkBgSurface,
    onSurface = WbColors.DarkTextPrimary,
    surfaceVariant = WbColors.DarkBgSubtle,
    onSurfaceVariant = WbColors.DarkTextSecondary,
    error = WbColors.DarkStatusError,
    onError = WbColors.OnBrand,
    errorContainer = WbColors.DarkStatusErrorTint,
    onErrorContainer = WbColors.DarkStatusError,
    outline = WbColors.DarkBorder,
    outlineVariant = WbColors.DarkBorder.copy(alpha = 0.5f),
)

/**
 * Only bodyLarge and labelLarge are overridden; every other text style keeps the Material 3
 * default.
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
 * darkTheme defaults to the system setting; pass a value to force one scheme regardless of it.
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
