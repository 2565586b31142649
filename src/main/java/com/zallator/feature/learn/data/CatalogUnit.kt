/*
 * Groups a unit's info with its lessons and an optional quiz.
 */
package com.zallator.feature.learn.data

data class CatalogUnit(
    val info: CatalogUnitInfo,
    val lessons: List<CatalogLesson>,
    val quiz: CatalogQuizEntry?,
)
