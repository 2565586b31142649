/*
 * Describes one learning card: only type is required, and every other field may be absent as null.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, keys missing from the input decode to their null defaults instead of
 * failing.
 */
@Serializable
data class KnowledgeCard(
    val type: KnowledgeCardType,
    val word: String? = null,
    val pinyin: String? = null,
    val audioUrl: String? = null,
    val meaningEn: String? = null,
    val grammarPoint: String? = null,
    val explanationZh: String? = null,
    val explanationEn: String? = null,
    val sentences: List<KnowledgeCardSentence>? = null,
)
