package com.zallator.app.auth

import kotlinx.serialization.Serializable

/** 发送验证码：`target_type` 为 "phone"，`purpose` 1 为登录。 */
@Serializable
data class SendOtpBody(
    val target_type: String,
    val target: String,
    val purpose: Int,
)
