/*
 * Two serializable quiz kinds, UNIT and LEVEL, encoded by constant name.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
enum class QuizType { UNIT, LEVEL }
