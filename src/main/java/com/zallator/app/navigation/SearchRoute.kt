/*
 * Serializable singleton route for navigation that carries no arguments or state.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
object SearchRoute
