/*
 * Serializable lesson outcome with ids, level, number and mastered counts; the review list stays
 * null when absent from input.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class LessonResult(
    val lessonId: String,
    val sessionId: String,
    val lessonHskLevel: Int,
    val lessonNo: Int,
    val masteredWordCount: Int,
    val masteredGrammarCount: Int,
    val needReviewList: List<LessonNeedReview>? = null
)
