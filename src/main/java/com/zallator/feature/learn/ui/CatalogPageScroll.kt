/*
 * Suspends while animating the catalog pager to the given page index.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToCatalogPage(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
