/*
 * Kinds of study item, serialized by constant name like any kotlinx enum.
 */
package com.zallator.core.data.flashcard

import kotlinx.serialization.Serializable

@Serializable
enum class ItemType {
    VOCABULARY,    // 单词
    GRAMMAR        // 语法
}
