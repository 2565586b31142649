/*
 * Quiz intro screen states: loading, intro loaded, attempt created with its id, or failure with
 * optional message.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.QuizIntro

sealed interface QuizIntroState {
    data object Loading : QuizIntroState
    data class Data(val quiz: QuizIntro) : QuizIntroState
    data class Started(val attemptId: String) : QuizIntroState
    data class Error(val message: String?) : QuizIntroState
}
