package com.zallator.feature.search.ui

/**
 * Bound reference to [SearchViewModel.removeHistory].
 */
internal fun RemoveHistoryReference(viewModel: SearchViewModel): (String) -> Unit = viewModel::removeHistory
