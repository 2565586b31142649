/*
 * Screen states for one quiz attempt: loading, a question awaiting an answer, its judged result,
 * completion, or an error.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.QuizAttempt
import com.zallator.feature.learn.data.QuizQuestion

sealed interface QuizAnswerState {
    data object Loading : QuizAnswerState
    data class Answering(
        val attempt: QuizAttempt,
        val question: QuizQuestion
    ) : QuizAnswerState

    // 判题后：给出对错、正确项下标与选中项下标
    data class Judged(
        val attempt: QuizAttempt,
        val question: QuizQuestion,
        val correct: Boolean,
        val correctIndex: Int,
        val selectedIndex: Int
    ) : QuizAnswerState

    /**
     * Carries only the attempt id, since no question is left to show.
     */
    data class Completed(val attemptId: String) : QuizAnswerState
    data class Error(val message: String?) : QuizAnswerState
}
