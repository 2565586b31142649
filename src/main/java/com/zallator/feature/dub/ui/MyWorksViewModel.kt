/*
 * Turns the repository's works pages, fetched twenty at a time, into MyWorksState values on one
 * StateFlow. load chooses between the login, empty, error and data states. refresh and loadMore
 * only act while the state is Data. loadMore keeps a snapshot of the state and compares it with
 * the state after its fetch, so a page that arrives after a reload is dropped. page and
 * loadingMore are plain fields shared by these coroutines, which start in viewModelScope.
 */
package com.zallator.feature.dub.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.network.TokenManager
import com.zallator.feature.dub.data.DubRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 我的作品列表 ViewModel:
 * - 首屏:load → myWorks(1,20),need auth,空 / 未登录 / 错误都进对应态;
 * - 下拉刷新:refresh → 重置 page=1,刷新前 refreshing 标记,加载后覆盖;
 * - 加载更多:loadMore → myWorks(page+1,20),loadingMore 防抖,追加到 list,
 *   返回数 < pageSize 视为到底 hasMore=false。
 */
@HiltViewModel
class MyWorksViewModel @Inject constructor(
    private val repository: DubRepository,
    private val tokenManager: TokenManager,
) : ViewModel() {

    /**
     * The state stays Loading until load publishes its first result.
     */
    private val _state = MutableStateFlow<MyWorksState>(MyWorksState.Loading)
    val state: StateFlow<MyWorksState> = _state.asStateFlow()

    /**
     * This is the last page merged into the list. load and refresh reset it to 1, and loadMore
     * raises it only after it appends a page.
     */
    private var page: Int = 1
    /**
     * This flag stops overlapping loadMore fetches. It is cleared in finally, so a failed fetch
     * still allows another try.
     */
    private var loadingMore: Boolean = false

    fun load() {
        viewModelScope.launch {
            if (tokenManager.token.value.isNullOrBlank()) {
                _state.value = MyWorksState.NeedLogin
                return@launch
            }
            _state.value = MyWorksState.Loading
            try {
                val items = repository.myWorks(1, 20)
                page = 1
                // hasMore is inferred from a full page: 20 items give true and 7 give false. A
                // total of exactly 20 costs one more request, which returns empty and sets hasMore
                // to false.
                _state.value = if (items.isEmpty()) MyWorksState.Empty
                else MyWorksState.Data(items, items.size >= 20)
            } catch (e: Exception) {
                Log.w("MyWorks", "load failed", e)
                _state.value = MyWorksState.Error
            }
        }
    }

    fun refresh() {
        val current = _state.value
        if (current !is MyWorksState.Data) return     // 只在 Data 态下拉刷新，其他态直接忽略
        // Publishing the flag before launch shows the indicator at once, and a second refresh
        // still starts its own fetch.
        _state.value = current.copy(refreshing = true)
        viewModelScope.launch {
            try {
                val items = repository.myWorks(1, 20)
                page = 1
                _state.value = if (items.isEmpty()) MyWorksState.Empty
                else MyWorksState.Data(items, items.size >= 20)
            } catch (e: Exception) {
                Log.w("MyWorks", "refresh failed", e)
                // 仍保留旧 items，刷新失败不影响列表展示
                _state.value = current.copy(refreshing = false)
            }
        }
    }

    fun loadMore() {
        val current = _state.value
        if (current !is MyWorksState.Data) return
        if (!current.hasMore || loadingMore) return
        loadingMore = true
        viewModelScope.launch {
            try {
                val items = repository.myWorks(page + 1, 20)
                // A load or refresh meanwhile replaced the list (and the page count): drop this page.
                if (_state.value != current) return@launch
                page += 1
                // Appends to the snapshot taken before launch, still the shown list.
                _state.value = current.copy(
                    items = current.items + items,
                    hasMore = items.size >= 20,
                )
            } catch (e: Exception) {
                // The state is left unchanged with hasMore still true, so the next call asks for
                // the same page again.
                Log.w("MyWorks", "loadMore failed", e)
            } finally {
                loadingMore = false
            }
        }
    }
}
