/*
 * Argument-free serializable route object; it carries no state, so one shared instance serves
 * every use.
 */
package com.zallator.app.navigation

import kotlinx.serialization.Serializable

@Serializable object LearnRoute
