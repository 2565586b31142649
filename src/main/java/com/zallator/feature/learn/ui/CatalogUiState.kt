/*
 * Holds the immutable catalog state; its defaults describe a first load that is still running,
 * with no data and no error yet.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.CourseProgress
import com.zallator.feature.learn.data.LevelCatalog

data class CatalogUiState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val progress: CourseProgress? = null,
    val levels: List<LevelCatalog> = emptyList(),
    val currentLevel: Int = 1,
    val isLoggedIn: Boolean = false
)
