package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 内嵌 WebView 页面 */
@Serializable
data class WebViewRoute(val url: String)
