/*
 * Serializable response envelope: absent message or data decode as null, and success means code
 * equals 0.
 */
package com.zallator.core.network

import kotlinx.serialization.Serializable

/**
 * 通用响应信封。
 *
 * code=0 表示成功。
 */
@Serializable
data class ApiResult<T>(
    val code: Int,
    val message: String? = null,
    val data: T? = null,
) {
    val isSuccess: Boolean get() = code == 0
}
