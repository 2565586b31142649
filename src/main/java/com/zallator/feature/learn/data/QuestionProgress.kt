/*
 * Serializable progress snapshot: the current mode with its index among a mode total, plus round
 * and question number among a question total.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
data class QuestionProgress(
    val mode: CourseMode,
    val modeIndex: Int,
    val modeTotal: Int,
    val round: Int,
    val questionNo: Int,
    val questionTotal: Int,
)
