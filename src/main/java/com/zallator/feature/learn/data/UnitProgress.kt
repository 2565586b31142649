/*
 * Serializable per-unit progress counts. The class stores percent as given and does not derive it
 * from completed and total.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class UnitProgress(
    val unitId: String,
    val completed: Int,
    val total: Int,
    val percent: Int,
)
