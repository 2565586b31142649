package com.zallator.feature.learn.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zallator.feature.learn.data.CatalogQuizEntry
import com.zallator.feature.learn.data.LevelCatalog

@Composable
internal fun LazyItemScope.LevelPageLevelTestItem(
    level: LevelCatalog,
    onQuizClick: (CatalogQuizEntry) -> Unit,
) {
    // The level's levelTest uses the quiz row, flagged isLevelTest, and reports clicks through the
    // shared onQuizClick. Callers add this item only for a level that has a level test.
    val levelTest = level.levelTest!!
    QuizEntryRow(
        quiz = levelTest,
        isLevelTest = true,
        onClick = { onQuizClick(levelTest) },
    )
    // 24dp, wider than the 12dp after the continue card.
    Spacer(Modifier.height(24.dp))
}
