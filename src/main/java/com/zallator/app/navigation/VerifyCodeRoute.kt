/*
 * Serializable navigation route carrying a phone number, with initialCode defaulting to an empty
 * string when omitted.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class VerifyCodeRoute(
    val phone: String,
    val initialCode: String = ""
)
