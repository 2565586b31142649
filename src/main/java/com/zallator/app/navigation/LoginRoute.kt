/*
 * Serializable singleton object with no arguments, so every use shares one instance.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable
object LoginRoute
