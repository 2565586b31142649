/*
 * Serializable vocabulary entry: id is required, while word, pinyin and meaningEn default to null
 * when absent.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

@Serializable
data class MyWorkWeakVocabulary(
    val id: String,
    val word: String? = null,
    val pinyin: String? = null,
    val meaningEn: String? = null,
)
