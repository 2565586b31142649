/*
 * Serializable with two values, so a next step is either another question or session completion.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
enum class CourseNextType {
    QUESTION,
    SESSION_COMPLETED
}
