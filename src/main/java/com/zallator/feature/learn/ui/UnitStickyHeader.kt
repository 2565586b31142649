/*
 * Renders a unit's header from its info, for use as a sticky list header.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zallator.feature.learn.data.CatalogUnit

@Composable
internal fun LazyItemScope.UnitStickyHeader(unit: CatalogUnit) {
    UnitHeader(unit = unit.info)
}
