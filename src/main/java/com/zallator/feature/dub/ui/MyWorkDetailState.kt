/*
 * Screen states: loading, an error with an optional message, or loaded detail with optional level
 * and already-pooled word ids.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MyWorkDetail

sealed interface MyWorkDetailState {
    data object Loading : MyWorkDetailState
    data class Data(val detail: MyWorkDetail, val level: Int? = null, val inPoolIds: Set<String> = emptySet()) : MyWorkDetailState
    data class Error(val message: String? = null) : MyWorkDetailState
}
