package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/**
 * 选择练习范围的页面。
 * mode 为练习模式。
 */
@Serializable
data class ChooseSetRoute(val mode: String)
