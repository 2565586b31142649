package com.zallator.app.navigation

import kotlinx.serialization.Serializable

/**
 * Stroke-order practice route.
 */
@Serializable
object StrokePracticeRoute
