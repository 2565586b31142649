/*
 * Groups one level's units with optional progress and level test, defaulting to empty.
 */
package com.zallator.feature.learn.data

data class LevelCatalog(
    val level: Int,
    val progress: LevelProgress? = null,
    val units: List<CatalogUnit> = emptyList(),
    val levelTest: CatalogQuizEntry? = null,
)
