package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 单词列表页（status 为 null 时不按状态筛选） */
@Serializable
data class WordListRoute(val status: String? = null)
