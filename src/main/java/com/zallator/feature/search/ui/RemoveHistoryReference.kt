package com.zallator.feature.search.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [SearchViewModel.removeHistory].
 */
internal class RemoveHistoryReference(receiver: Any?) : FunctionReferenceImpl(1, receiver, SearchViewModel::class.java, "removeHistory", "removeHistory(Ljava/lang/String;)V", 0), Function1<String, Unit> {
    /**
     * A receiver that is not a SearchViewModel throws ClassCastException here.
     */
    override fun invoke(p1: String) {
        (receiver as SearchViewModel).removeHistory(p1)
    }
}
