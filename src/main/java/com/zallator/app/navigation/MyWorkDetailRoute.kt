/*
 * Serializable data class with a required work id; the Boolean flag defaults to false when
 * omitted.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MyWorkDetailRoute(
    val workId: String,
    val fromDubResult: Boolean = false,
)
