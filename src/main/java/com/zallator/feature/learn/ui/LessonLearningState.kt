/*
 * Lists the screen phases of a lesson session as sealed states, so the view model holds exactly
 * one at a time and the UI can match them exhaustively.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.CourseQuestion
import com.zallator.feature.learn.data.KnowledgeCard
import com.zallator.feature.learn.data.QuestionProgress

sealed interface LessonLearningState {
    data object Loading : LessonLearningState
    data class Answering(val question: CourseQuestion, val progress: QuestionProgress) : LessonLearningState
    /**
     * Keeps both indices so the feedback can show the chosen option beside the correct one.
     */
    data class Judged(
        val question: CourseQuestion,
        val progress: QuestionProgress,
        val correct: Boolean,
        val correctIndex: Int,
        val selectedIndex: Int,
        val knowledgeCard: KnowledgeCard?,
    ) : LessonLearningState
    data class Completed(val sessionId: String) : LessonLearningState
    data class Error(val message: String?) : LessonLearningState
}
