/*
 * Enumerates the three course modes, which kotlinx serializes by constant name.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
enum class CourseMode {
    WORD_MEANING,
    AUDIO_MEANING,
    AUDIO_TEXT,
}
