/*
 * Serializable data record for one material entry, where only id and title are required.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

/**
 * Optional keys missing from the input decode to null through their default values.
 */
@Serializable
data class MaterialItem(
    val id: String,
    val title: String,
    val coverUrl: String? = null,
    val videoUrl: String? = null,
    val duration: Int? = null,
    val vocabularyCount: Int? = null,
    val level: Int? = null,
    val scenario: String? = null,
)
