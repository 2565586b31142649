/*
 * Shows a lesson's vocabulary as one titled section card, with one row per word giving the word,
 * its pinyin and its English meaning.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.PreviewVocab

@Composable
internal fun LazyItemScope.VocabularySectionItem(vocabularies: List<PreviewVocab>) {
    PreviewSectionCard(
        title = stringResource(R.string.lesson_vocabulary_section),
        rows = vocabularies.map { vocab ->
            PreviewSectionCardRow(
                primary = vocab.word,
                sub = vocab.pinyin,
                secondary = vocab.meaningEn,
            )
        },
    )
}
