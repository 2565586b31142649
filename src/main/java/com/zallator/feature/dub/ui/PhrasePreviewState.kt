/*
 * Holds the immutable screen state that the phrase preview pager reads on each recomposition.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MaterialVocabulary
import java.io.File

/**
 * Defaults describe a logged-in, still-loading screen with no items or recording.
 */
data class PhrasePreviewState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val items: List<MaterialVocabulary> = emptyList(),
    val idInPool: Set<String> = emptySet(),
    val event: PhrasePreviewEvent = PhrasePreviewEvent.Wait,
    val scoreRow: PhraseScoreRow? = null,
    val feedbackItems: List<PhraseFeedbackItem> = emptyList(),
    val recordFile: File? = null,
    val isLoggedIn: Boolean = true
)
