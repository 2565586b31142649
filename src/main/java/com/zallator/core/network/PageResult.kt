package com.zallator.core.network

import kotlinx.serialization.Serializable

/** 分页响应：`{list, total, page, pageSize}`，调用端只读 [list]。 */
@Serializable
data class PageResult<T>(
    val list: List<T>,
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 0,
)
