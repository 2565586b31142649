/*
 * Serializable quiz record whose status, best score and attempt count default to null.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class QuizHistory(
    val status: String? = null,
    val bestScore: Int? = null,
    val attemptCount: Int? = null,
)
