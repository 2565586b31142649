/*
 * Holds one material's details as a kotlinx-serializable record: only id and title are required,
 * and every other field defaults to null.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/**
 * Because of those defaults, decoding still succeeds when optional keys are missing from the
 * input.
 */
@Serializable
data class MaterialDetail(
    val id: String,
    val title: String,
    val coverUrl: String? = null,
    val videoUrl: String? = null,
    val backgroundAudioUrl: String? = null,
    val description: String? = null,
    val scenario: String? = null,
    val duration: Int? = null,
    val level: Int? = null,
    val vocabularyCount: Int? = null
)
