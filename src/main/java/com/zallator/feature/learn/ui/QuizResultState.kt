/*
 * Quiz result screen states: loading, loaded result, or failure whose message may be null.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.QuizResult

sealed interface QuizResultState {
    data object Loading : QuizResultState
    data class Data(val result: QuizResult) : QuizResultState
    data class Error(val message: String?) : QuizResultState
}
