/*
 * Holds one character string with its stroke data string as a kotlinx-serializable record.
 */
package com.zallator.feature.practice.data

import kotlinx.serialization.Serializable

@Serializable
data class StrokeDiskItem(
    val character: String,
    val strokeData: String,
)
