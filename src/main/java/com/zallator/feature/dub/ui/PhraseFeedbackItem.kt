package com.zallator.feature.dub.ui

/** 逐拼音反馈项：拼音 + 得分 */
data class PhraseFeedbackItem(val pinyin: String, val score: Int)
