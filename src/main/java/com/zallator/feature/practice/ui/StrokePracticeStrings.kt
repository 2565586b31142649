package com.zallator.feature.practice.ui

import com.zallator.feature.practice.R

/**
 * String resource IDs used by stroke practice.
 */
object StrokePracticeStrings {
    /**
     * Holds IDs only; the text comes from this feature's string resources.
     */
    val strokeTitle = R.string.stroke_order_label
    val wordProgress = R.string.stroke_word_progress
}
