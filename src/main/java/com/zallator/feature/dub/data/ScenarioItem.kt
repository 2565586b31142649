/*
 * A scenario with a code and a title, whose material items decode as an empty list when absent.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

@Serializable
data class ScenarioItem(
    val code: String,
    val title: String,
    val items: List<MaterialItem> = emptyList(),
)
