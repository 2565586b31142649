/*
 * Holds one sentence of text with optional pinyin, translation, audio link, sequence number and
 * start and end times.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/**
 * Only id and textZh are required when decoding; the other fields default to null if absent.
 */
@Serializable
data class MaterialSentence(
    val id: String,
    val textZh: String,
    val pinyin: String? = null,
    val translationEn: String? = null,
    val audioUrl: String? = null,

    val seq: Int? = null,
    val startTime: Int? = null,
    val endTime: Int? = null
)
