/*
 * Serializable set of three states for a quiz entry: locked, available or passed.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
enum class QuizEntryStatus {
    LOCKED, AVAILABLE, PASSED
}
