package com.zallator.feature.practice.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 单个汉字的笔顺原始数据 */
@Serializable
data class StrokeResponseItem(
    val character: String,
    val strokeCount: Int,
    @SerialName("strokeData") val strokeDataRaw: String
)
