/*
 * Serializable singleton object with no arguments, so it carries no per-instance data.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
object MyWorksRoute
