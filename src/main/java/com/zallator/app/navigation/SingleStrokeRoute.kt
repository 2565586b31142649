package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/**
 * Single-stroke practice route.
 */
@Serializable
object SingleStrokeRoute
