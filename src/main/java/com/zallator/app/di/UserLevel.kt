/*
 * Level model; every field has a default, so absent JSON keys still decode.
 */
package com.zallator.app.di

import kotlinx.serialization.Serializable

@Serializable data class UserLevel(
    val level: Int = 0,
    val name: String? = null,
    val description: String? = null,
)
