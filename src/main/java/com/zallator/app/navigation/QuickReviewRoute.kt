/*
 * Serializable singleton route with no arguments, so every reference is the same object.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
object QuickReviewRoute
