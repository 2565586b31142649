/*
 * Renders one entry of an example-sentence list as an ExampleCard, pairing the sentence at the
 * given index with the headword and pinyin of the shared VocabularyDetail.
 */
package com.zallator.feature.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zallator.feature.search.data.SearchSentence
import com.zallator.feature.search.data.VocabularyDetail

/**
 * 例句区 LazyListScope.items 的内容函数类。
 */
class ExampleSectionItemContent(
    private val items: List<Any?>,
    private val detail: VocabularyDetail,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // The cast throws ClassCastException if the item at this index is not a SearchSentence.
    val ex = items[index] as SearchSentence
    ExampleCard(
      sentence = ex,
      word = detail.word,
      wordPinyin = detail.pinyin,
    )
  }
}
