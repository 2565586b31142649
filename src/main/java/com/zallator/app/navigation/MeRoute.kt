/*
 * Serializable argument-free singleton that kotlinx.serialization encodes with no fields at all.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
object MeRoute
