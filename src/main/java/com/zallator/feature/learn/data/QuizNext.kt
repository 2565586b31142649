/*
 * Serializable pairing of a type string with an optional question, which stays null when it is
 * left out.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class QuizNext(
    val type: String,
    val question: QuizQuestion? = null,
)
