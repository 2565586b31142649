/*
 * Renders one lesson row of a unit, drawing connector lines only between lessons.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zallator.feature.learn.data.CatalogLesson
import com.zallator.feature.learn.data.CatalogUnit

@Composable
internal fun LazyItemScope.LevelPageLessonItem(
    items: List<CatalogLesson>,
    unit: CatalogUnit,
    index: Int,
    onLessonClick: (CatalogLesson) -> Unit,
) {
    val lesson = items[index]
    // Line above skips the first lesson; line below checks unit.lessons, so with three lessons
    // index 2 has none.
    LessonRow(
        lesson = lesson,
        hasLineAbove = index > 0,
        hasLineBelow = index < unit.lessons.lastIndex,
        onClick = { onLessonClick(lesson) },
    )
}
