/*
 * Word-detail screen states: loading, failed with an optional message, or loaded detail plus a
 * flashcard-membership flag that defaults to false.
 */
package com.zallator.feature.search.ui

import com.zallator.feature.search.data.VocabularyDetail

sealed interface WordDetailState {
  data object Loading : WordDetailState
  data class Error(val message: String? = null) : WordDetailState
  data class Data(val detail: VocabularyDetail, val inFlashcard: Boolean = false) : WordDetailState
}
