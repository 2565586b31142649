/*
 * Serializable auth token payload where only userId and accessToken are required; any missing
 * field takes its declared default.
 */
package com.zallator.app.auth

import kotlinx.serialization.Serializable

@Serializable
data class AuthTokenResponse(
    val userId: String,
    val accessToken: String,
    val refreshToken: String? = null,
    val expiresIn: Long? = null,
    val isNewUser: Boolean = false,
    val isFirstLogin: Boolean = false,
    val roles: List<String> = emptyList(),
)
