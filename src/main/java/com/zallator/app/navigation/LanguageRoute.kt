/*
 * Serializable singleton route with no arguments, so every reference is the same instance.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable object LanguageRoute
