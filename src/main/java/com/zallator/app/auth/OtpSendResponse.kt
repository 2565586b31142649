/*
 * Holds the optional fields of a reply to sending a verification code.
 */
package com.zallator.app.auth

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when a key is missing from the reply.
 */
@Serializable
data class OtpSendResponse(
    /** 验证码有效期（秒）。 */
    val expireInSeconds: Int? = null,
    /** 接口限流剩余次数。 */
    val rateLimitRemaining: Int? = null,
    /** 验证码。 */
    val code: String? = null,
)
