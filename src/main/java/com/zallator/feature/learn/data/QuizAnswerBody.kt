/*
 * Serializable payload pairing a question's sequence number with the index of the chosen option.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class QuizAnswerBody(
    val questionSeq: Int,
    val selectedIndex: Int,
)
