package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/** 单词详情页 */
@Serializable
data class WordDetailRoute(val wordId: String)
