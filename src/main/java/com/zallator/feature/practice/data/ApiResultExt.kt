package com.zallator.feature.practice.data

import com.zallator.core.network.ApiException
import com.zallator.core.network.ApiResult

/**
 * A business failure, or success without data, becomes an ApiException that keeps the code;
 * a Unit endpoint may send no data.
 */
inline fun <reified T> ApiResult<T>.unwrapData(): T {
    if (!isSuccess) throw ApiException(code, message)
    if (data == null && T::class == Unit::class) return Unit as T
    return data ?: throw ApiException(code, "empty data")
}
