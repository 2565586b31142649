/*
 * Serializable next step in a course session: a type plus an optional question that defaults to
 * null when absent.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class CourseNext(
    val type: CourseNextType,
    val question: CourseQuestion? = null
)
