package com.zallator.core.data.speech

import com.zallator.core.network.serialization.IntScoreSerializer
import kotlinx.serialization.Serializable

/**
 * 拼音级评分详情。
 *
 * 【字段说明】
 * - word: 单个汉字
 * - pinyin: 拼音
 * - isCorrect: 是否标准发音（true=正确，false=错误，null=未判定）
 * - score: 单字得分
 * - errorType: 错误类型
 */
@Serializable
data class PinyinDetail(
    val word: String,
    val pinyin: String? = null,
    val isCorrect: Boolean? = null,
    @Serializable(with = IntScoreSerializer::class) val score: Int? = null,
    val errorType: String? = null,
)
