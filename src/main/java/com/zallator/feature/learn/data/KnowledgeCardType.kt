/*
 * Serializable enum of the two card kinds: vocabulary and grammar.
 */
package com.zallator.feature.learn.data

import kotlinx.serialization.Serializable

@Serializable
enum class KnowledgeCardType { VOCABULARY, GRAMMAR }
