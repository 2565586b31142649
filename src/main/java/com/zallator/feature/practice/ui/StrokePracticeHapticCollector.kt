package com.zallator.feature.practice.ui

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import kotlinx.coroutines.flow.FlowCollector

/**
 * Pass to a Boolean flow's collect; the device vibrates once for every value received.
 */
internal class StrokePracticeHapticCollector(
    private val haptic: HapticFeedback,
) : FlowCollector<Boolean> {
    // Every emitted event triggers a long-press vibration; the emitted value itself is ignored.
    override suspend fun emit(value: Boolean) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
    }
}
