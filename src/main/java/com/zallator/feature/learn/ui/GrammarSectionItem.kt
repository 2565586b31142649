/*
 * Shows a lesson's grammar points as one titled section card, with one row per grammar item giving
 * the grammar point and its English meaning.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.PreviewGrammar

@Composable
internal fun LazyItemScope.GrammarSectionItem(grammars: List<PreviewGrammar>) {
    PreviewSectionCard(
        title = stringResource(R.string.lesson_grammar_section),
        rows = grammars.map { grammar ->
            PreviewSectionCardRow(
                primary = grammar.grammarPoint,
                secondary = grammar.meaningEn,
            )
        },
    )
}
