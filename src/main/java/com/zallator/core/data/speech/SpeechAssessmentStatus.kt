/*
 * Assessment states; SUCCESS and FAILED are the ones that end polling.
 */
package com.zallator.core.data.speech

import kotlinx.serialization.Serializable

@Serializable
enum class SpeechAssessmentStatus { PENDING, PROCESSING, SUCCESS, FAILED }
