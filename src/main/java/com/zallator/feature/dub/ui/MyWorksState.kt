/*
 * Models each state of the works list as one sealed value, so a collector can branch exhaustively
 * over loading, data, empty, login and error.
 */
package com.zallator.feature.dub.ui

import com.zallator.feature.dub.data.MyWorkListItem

/** 我的作品列表的状态,Data 持有 items + hasMore + refreshing。 */
sealed interface MyWorksState {
    data object Loading : MyWorksState
    data class Data(
        val items: List<MyWorkListItem>,
        val hasMore: Boolean,
        val refreshing: Boolean = false,
    ) : MyWorksState
    data object Empty : MyWorksState
    /**
     * The view model sets this before any request when the stored token is null or blank.
     */
    data object NeedLogin : MyWorksState
    data object Error : MyWorksState
}
