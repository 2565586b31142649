/*
 * Holds the server's verdict on one lesson answer: correctness, the right option index, updated
 * progress and what follows.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class CourseAnswerResult(
    val correct: Boolean,
    val correctIndex: Int,
    val knowledgeCard: KnowledgeCard? = null,
    val progress: QuestionProgress,
    val lessonProgress: LessonProgress,
    val next: CourseNext,
)
