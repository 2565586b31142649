/*
 * Serializable data class whose only argument, a material identifier string, is required.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class MaterialDetailRoute(
    val materialId: String,
)
