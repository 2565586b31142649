/*
 * Serializable body pairing a question id with a selected index.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class AnswerBody(val questionId: String, val selectedIndex: Int)
