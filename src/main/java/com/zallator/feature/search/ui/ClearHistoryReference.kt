package com.zallator.feature.search.ui

/**
 * Bound reference to [SearchViewModel.clearHistory].
 */
internal fun ClearHistoryReference(viewModel: SearchViewModel): () -> Unit = viewModel::clearHistory
