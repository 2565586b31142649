package com.zallator.core.network

/**
 * 后端返回的结构化错误。
 *
 * @param code 后端业务错误码。
 * @param message 人类可读文本，可为空。
 * @param httpCode 底层 HTTP 状态码，默认 -1。
 */
class ApiException(
    val code: Int,
    override val message: String? = null,
    val httpCode: Int = -1,
) : RuntimeException(message ?: "api error code=$code")
