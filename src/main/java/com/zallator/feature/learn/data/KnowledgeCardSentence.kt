/*
 * Holds one Chinese sentence; pinyin, English translation and audio URL may be null and default to
 * null.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeCardSentence(
    val textZh: String,
    val pinyin: String? = null,
    val translationEn: String? = null,
    val audioUrl: String? = null,
)
