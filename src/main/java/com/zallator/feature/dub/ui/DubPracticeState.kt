/*
 * Models the dub practice screen as a closed set of states: loading, login required, error,
 * finished for a given work, or ready with the current work, position, media URLs and recording or
 * assessment progress.
 */
package com.zallator.feature.dub.ui

import com.zallator.core.data.speech.SpeechAssessment
import com.zallator.feature.dub.data.DubbingWork

sealed interface DubPracticeState {
    data object Loading : DubPracticeState
    data object NeedLogin : DubPracticeState
    data object Error : DubPracticeState
    data class Completed(val workId: String) : DubPracticeState
    /**
     * Carries an active session; every optional field starts as null, false or an empty list.
     */
    data class Ready(
        val work: DubbingWork,
        val currentIndex: Int,
        val videoUrl: String? = null,
        val coverUrl: String? = null,
        val recording: Boolean = false,
        val assessing: Boolean = false,
        val countdown: Int? = null,
        val assessment: SpeechAssessment? = null,
        val feedbackItems: List<PhraseFeedbackItem> = emptyList(),
    ) : DubPracticeState
}
