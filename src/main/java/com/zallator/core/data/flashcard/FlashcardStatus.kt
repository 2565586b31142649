/*
 * Flashcard states, serialized by constant name, so renaming one changes the encoded values.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

@Serializable
enum class FlashcardStatus {
    LEARNING,    // 学习中
    MASTERED,    // 已掌握
    REMOVED      // 已移除
}
