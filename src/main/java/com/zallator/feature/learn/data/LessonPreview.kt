/*
 * Serializable lesson summary; vocabularies and grammars may be null, and default to null when
 * missing from decoded data.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class LessonPreview(
    val lessonId: String,
    val hskLevel: Int,
    val lessonNo: Int,
    val title: String,
    val vocabularies: List<PreviewVocab>? = null,
    val grammars: List<PreviewGrammar>? = null,
    val startable: Boolean,
)
