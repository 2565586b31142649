package com.zallator.feature.search.data

/**
 * A single search history entry.
 */
data class SearchHistoryEntry(
    val query: String,
    val timestamp: Long,
    val searchType: String = "keyboard",
)
