/*
 * Serializable language preferences whose fields all default to null, so JSON omitting any key
 * still decodes.
 */
package com.zallator.app.di

import kotlinx.serialization.Serializable

@Serializable
data class LanguageSetting(
    val interfaceLanguage: String? = null,
    val learningLanguage: String? = null,
    val speechSpeed: Double? = null,
    val simplifiedTraditional: String? = null,
    val pinyinDisplay: Boolean? = null
)
