package com.zallator.feature.search.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [SearchViewModel.clearHistory].
 */
internal class ClearHistoryReference(receiver: Any?) : FunctionReferenceImpl(0, receiver, SearchViewModel::class.java, "clearHistory", "clearHistory()V", 0), Function0<Unit> {
    /**
     * Invoking with a receiver other than a SearchViewModel throws ClassCastException.
     */
    override fun invoke() {
        (receiver as SearchViewModel).clearHistory()
    }
}
