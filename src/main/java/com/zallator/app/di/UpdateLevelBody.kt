/*
 * Serializable request body holding the level that UserApi.updateLevel sends.
 */
package com.zallator.app.di

import kotlinx.serialization.Serializable

@Serializable data class UpdateLevelBody(val level: Int)
