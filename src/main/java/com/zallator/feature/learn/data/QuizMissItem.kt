/*
 * Serializable record of one missed quiz item; it has no subtitle and is not marked as in a
 * flashcard unless those values are given.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class QuizMissItem(
    val type: KnowledgeCardType,
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val alreadyInFlashcard: Boolean = false,
)
