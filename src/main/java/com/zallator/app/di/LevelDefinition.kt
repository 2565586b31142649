/*
 * Serializable level entry; decoding requires level and name, but description may be absent.
 */
package com.zallator.app.di

import kotlinx.serialization.Serializable

@Serializable
data class LevelDefinition(
    val level: Int,
    val name: String,
    val description: String? = null
)
