package com.zallator.app.di

import kotlinx.serialization.Serializable

/** `GET/PATCH v1/users/me`；createdTime 为带时区偏移的 ISO 时间。 */
@Serializable
data class UserProfile(
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val createdTime: String? = null,
)
