/*
 * Serializable group for one hskLevel; omitted units decode as empty, omitted levelTest as null.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class CatalogGroupPayload(
    val hskLevel: Int,
    val units: List<CatalogUnitPayload> = emptyList(),
    val levelTest: CatalogQuizPayload? = null,
)
