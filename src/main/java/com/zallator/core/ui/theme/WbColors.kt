package com.zallator.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 语义色常量（亮色 / 暗色）。
 */
object WbColors {
    // ── 品牌色（亮色表面）─────────────────
    val BrandStrong = Color(0xFF15A239)
    /**
     * Text on this fill uses the dark OnPrimary rather than OnBrand; Theme.kt sets onPrimary that
     * way in both schemes.
     */
    val BrandPrimary = Color(0xFF46D96E)
    val BrandMuted = Color(0xFF5EBA7D)
    val BrandSurface = Color(0xFFEAF9E4)
    /** 纯白 */
    val OnBrand = Color(0xFFFFFFFF)
    /** 置于 BrandPrimary 填充上的文字色 */
    val OnPrimary = Color(0xFF0A1A0A)

    // ── 暖橙（亮色表面）─────────────────────
    val OrangeStrong = Color(0xFFA35C1E)
    val OrangeSurface = Color(0xFFFBE2CC)
    val OrangeBorder = Color(0xFFF2C9A0)

    // ── 中性背景 / 边框 / 文字（亮色表面）──────────────────────────────────
    /** 页面底色：浅灰 #F6F6F6 */
    val BgBase = Color(0xFFF6F6F6)
    /** 主内容区：纯白 */
    val BgSurface = Color(0xFFFFFFFF)
    /** 浅灰白 */
    val BgSubtle = Color(0xFFF9F9F9)
    val Border = Color(0xFFDFDFDF)
    val BorderStrong = Color(0xFFC6C6C6)
    /** 主文字：深墨灰 */
    val TextPrimary = Color(0xFF1A1A1A)
    val TextSecondary = Color(0xFF848484)

    // ── 状态（亮色表面）─────────────────────────────────────────────────────────
    /** 成功：与 BrandStrong 相同 */
    val StatusSuccess = BrandStrong
    /**
     * Warning colours have no slot in either colour scheme, so they are reached through these
     * constants directly.
     */
    val StatusWarning = Color(0xFFFEB326)
    val WarningTint = Color(0xFFFFF3DC)
    val StatusError = Color(0xFFE5533D)
    val StatusErrorTint = Color(0xFFFFEAE7)
    val SystemRed = Color(0xFFFF3B30)

    // ── 暗色模式（深色表面）───

    val DarkBrandStrong = Color(0xFF3DCB5E)
    /**
     * Each Dark token pairs with the light token of the same name; Theme.kt picks one set by
     * darkTheme, so a token added to a scheme needs both.
     */
    val DarkBrandPrimary = Color(0xFF4FE07A)
    val DarkBrandMuted = Color(0xFF6CC98F)
    val DarkBrandSurface = Color(0xFF16301F)
    val DarkOrangeStrong = Color(0xFFE8A06A)
    val DarkOrangeSurface = Color(0xFF3A2A1A)

    val DarkBgBase = Color(0xFF121214)
    val DarkBgSurface = Color(0xFF1C1C1E)
    val DarkBgSubtle = Color(0xFF242426)
    val DarkBorder = Color(0xFF3A3A3C)
    val DarkBorderStrong = Color(0xFF4A4A4C)
    val DarkTextPrimary = Color(0xFFF2F2F2)
    val DarkTextSecondary = Color(0xFFA0A0A0)

    val DarkStatusWarning = Color(0xFFF0A93A)
    val DarkWarningTint = Color(0xFF3A2E16)
    val DarkStatusError = Color(0xFFFF7A6B)
    val DarkStatusErrorTint = Color(0xFF3A1E1B)

    /**
     * 半透明描边填充：BrandMuted 色值，透明度 0x24。
     */
    val StrokeGhostFill = Color(0x245EBA7D)
}
