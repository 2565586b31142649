/*
 * Request body for UserApi.updateProfile; either field may stay null.
 */
package com.zallator.app.di

import kotlinx.serialization.Serializable

@Serializable data class UpdateProfileBody(
    val nickname: String? = null,
    val avatarKey: String? = null,
)
