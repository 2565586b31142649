/*
 * Serializable login body of three required strings: type, identifier and code.
 */
package com.zallator.app.auth

import kotlinx.serialization.Serializable

@Serializable
data class OtpLoginBody(
    val type: String,
    val identifier: String,
    val code: String,
)
