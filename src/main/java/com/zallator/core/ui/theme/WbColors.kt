/*
 * Holds the app's semantic colours as ARGB constants in a single object, grouped into brand, warm
 * orange, neutral and status colours for light surfaces, followed by dark-surface counterparts.
 * Theme.kt copies only some of them into the Material light and dark schemes. The orange entries,
 * borderStrong, the warning colours and systemRed are not mapped into either scheme, so code that
 * uses them picks the light or dark field itself.
 */
package com.zallator.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 语义色常量（亮色 / 暗色）。
 */
object WbColors {
    // ── 品牌色（亮色表面）─────────────────
    val brandStrong = Color(0xFF15A239)
    /**
     * This fill is paired with the near-black onPrimary, not the white onBrand, in both colour
     * schemes.
     */
    val brandPrimary = Color(0xFF46D96E)
    val brandMuted = Color(0xFF5EBA7D)
    val brandSurface = Color(0xFFEAF9E4)
    /** 纯白 */
    val onBrand = Color(0xFFFFFFFF)
    /** 置于 BrandPrimary 填充上的文字色 */
    val onPrimary = Color(0xFF0A1A0A)

    // ── 暖橙（亮色表面）─────────────────────
    val orangeStrong = Color(0xFFA35C1E)
    val orangeSurface = Color(0xFFFBE2CC)
    val orangeBorder = Color(0xFFF2C9A0)

    // ── 中性背景 / 边框 / 文字（亮色表面）──────────────────────────────────
    /** 页面底色：浅灰 #F6F6F6 */
    val bgBase = Color(0xFFF6F6F6)
    /** 主内容区：纯白 */
    val bgSurface = Color(0xFFFFFFFF)
    /** 浅灰白 */
    val bgSubtle = Color(0xFFF9F9F9)
    /**
     * Feeds the scheme's outline role. outlineVariant uses this same colour at alpha 0.5.
     */
    val border = Color(0xFFDFDFDF)
    val borderStrong = Color(0xFFC6C6C6)
    /** 主文字：深墨灰 */
    val textPrimary = Color(0xFF1A1A1A)
    val textSecondary = Color(0xFF848484)

    // ── 状态（亮色表面）─────────────────────────────────────────────────────────
    /** 成功：与 BrandStrong 相同 */
    val statusSuccess = brandStrong
    val statusWarning = Color(0xFFFEB326)
    val warningTint = Color(0xFFFFF3DC)
    val statusError = Color(0xFFE5533D)
    val statusErrorTint = Color(0xFFFFEAE7)
    /**
     * A separate red from statusError, and not used by either colour scheme.
     */
    val systemRed = Color(0xFFFF3B30)

    // ── 暗色模式（深色表面）───

    val darkBrandStrong = Color(0xFF3DCB5E)
    val darkBrandPrimary = Color(0xFF4FE07A)
    val darkBrandMuted = Color(0xFF6CC98F)
    val darkBrandSurface = Color(0xFF16301F)
    val darkOrangeStrong = Color(0xFFE8A06A)
    val darkOrangeSurface = Color(0xFF3A2A1A)

    /**
     * Dark backgrounds get lighter from base to surface to subtle, with per-channel values of
     * about 0x12, 0x1C and 0x24. Raised surfaces therefore read lighter than the page.
     */
    val darkBgBase = Color(0xFF121214)
    val darkBgSurface = Color(0xFF1C1C1E)
    val darkBgSubtle = Color(0xFF242426)
    val darkBorder = Color(0xFF3A3A3C)
    val darkBorderStrong = Color(0xFF4A4A4C)
    val darkTextPrimary = Color(0xFFF2F2F2)
    val darkTextSecondary = Color(0xFFA0A0A0)

    /**
     * Dark counterparts of statusWarning and warningTint. Neither colour scheme maps them.
     */
    val darkStatusWarning = Color(0xFFF0A93A)
    val darkWarningTint = Color(0xFF3A2E16)
    val darkStatusError = Color(0xFFFF7A6B)
    val darkStatusErrorTint = Color(0xFF3A1E1B)

    /**
     * 半透明描边填充：BrandMuted 色值，透明度 0x24。
     */
    val strokeGhostFill = Color(0x245EBA7D)
}
