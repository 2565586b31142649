/*
 * Carries a learner's course progress as one immutable value that kotlinx.serialization can encode
 * and decode.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the four Int fields is missing, while each other field may be absent
 * and then defaults to null.
 */
@Serializable
data class CourseProgress(
    val currentLevel: Int,
    val completedCount: Int,
    val totalCount: Int,
    val percent: Int,
    val continueLessonId: String? = null,
    val activeSessionId: String? = null,
    val levelProgress: List<LevelProgress>? = null,
    val unitProgress: List<UnitProgress>? = null,
    val lastLesson: LessonProgressEntry? = null,
    val nextLessonId: String? = null,
    val lessons: List<LessonStatusEntry>? = null,
    val currentUnitQuiz: CatalogQuizPayload? = null,
    val currentLevelTest: CatalogQuizPayload? = null,
    val passedQuizzes: List<PassedQuizEntry>? = null,
)
