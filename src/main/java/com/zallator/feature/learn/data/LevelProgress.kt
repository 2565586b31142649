/*
 * Serializable per-level counts; percent is stored as given, not computed from completed and
 * total.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class LevelProgress(
    val hskLevel: Int,
    val completed: Int,
    val total: Int,
    val percent: Int,
)
