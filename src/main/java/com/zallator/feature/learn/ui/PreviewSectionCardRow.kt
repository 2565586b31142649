package com.zallator.feature.learn.ui

/**
 * 预览章节卡片行的独立渲染参数。
 */
internal data class PreviewSectionCardRow(
    val primary: String,
    val sub: String? = null,
    val secondary: String = ""
)
