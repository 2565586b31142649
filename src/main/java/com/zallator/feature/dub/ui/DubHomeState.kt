/*
 * Immutable snapshot of the dub home UI; its defaults describe a load in progress, with no
 * recommendation, no scenarios and no refresh running.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MaterialItem
import com.zallator.feature.dub.data.ScenarioItem

data class DubHomeState(
    val loading: Boolean = true,
    val error: Boolean = false,
    val recommend: MaterialItem? = null,
    val scenarios: List<ScenarioItem> = emptyList(),
    val refreshing: Boolean = false
)
