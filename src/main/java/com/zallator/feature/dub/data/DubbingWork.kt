/*
 * Describes one dubbing work for kotlinx.serialization, where only workId must be present and
 * every other field falls back to null when missing.
 */
package com.zallator.feature.dub.data

import com.zallator.core.network.serialization.IntScoreSerializer
import kotlinx.serialization.Serializable

/**
 * overallScore is decoded with IntScoreSerializer instead of the standard Int decoder, and
 * sentences stays null rather than empty when absent.
 */
@Serializable
data class DubbingWork(
    val workId: String,
    val title: String? = null,
    val status: String? = null,
    @Serializable(with = IntScoreSerializer::class)
    val overallScore: Int? = null,
    val videoKey: String? = null,
    val videoUrl: String? = null,
    val sentences: List<DubbingWorkSentence>? = null,
    val createdAt: String? = null,
    val completedAt: String? = null,
)
