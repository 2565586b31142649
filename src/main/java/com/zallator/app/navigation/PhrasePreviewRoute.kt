/*
 * Serializable route holding one string material ID; data-class equality compares only that ID.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class PhrasePreviewRoute(
    val materialId: String,
)
