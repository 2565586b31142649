/*
 * Renders a catalog quiz as a regular quiz row, passing the quiz itself to the click callback.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zallator.feature.learn.data.CatalogQuizEntry

@Composable
internal fun LazyItemScope.LevelPageQuizItem(
    quiz: CatalogQuizEntry,
    onQuizClick: (CatalogQuizEntry) -> Unit,
) {
    QuizEntryRow(
        quiz = quiz,
        onClick = { onQuizClick(quiz) },
    )
}
