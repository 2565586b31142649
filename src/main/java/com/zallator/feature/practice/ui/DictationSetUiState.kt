/*
 * Immutable snapshot of the dictation set screen: load, empty and error flags, fetched words, and
 * selected word IDs.
 */
package com.zallator.feature.practice.ui

import com.zallator.feature.practice.data.DictationWord

data class DictationSetUiState(
    val loading: Boolean = true,
    val empty: Boolean = false,
    val error: Boolean = false,
    val words: List<DictationWord> = emptyList(),
    val selected: Set<String> = emptySet(),
) {
    val selectedCount: Int get() = selected.size
}
