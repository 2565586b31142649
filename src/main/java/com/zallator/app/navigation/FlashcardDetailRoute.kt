/*
 * Serializable route value that carries a single item id as its only field.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class FlashcardDetailRoute(val itemId: String)
