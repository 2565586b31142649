/*
 * Practice flag, count, optional best score and last-practice string, where missing fields decode
 * to their defaults.
 */
package com.zallator.feature.dub.data

import kotlinx.serialization.Serializable

@Serializable
data class UserMaterialProgress(
    val hasPracticed: Boolean = false,
    val practiceCount: Int = 0,
    val bestScore: Int? = null,
    val lastPracticedAt: String? = null,
)
