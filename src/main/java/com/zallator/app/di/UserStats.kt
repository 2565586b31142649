/*
 * Serializable user counters plus an optional best score; omitted fields default to zero or null.
 */
package com.zallator.app.di

import kotlinx.serialization.Serializable

@Serializable
data class UserStats(
    val workCount: Int = 0,
    val maxScore: Double? = null,
    val learnedFlashCardCount: Int = 0,
)
