/*
 * Lists the three whole-sentence preview events as singleton objects for exhaustive branching.
 */
package com.zallator.feature.dub.ui

/** 整句预览的事件 */
sealed interface PhrasePreviewEvent {
    data object Wait : PhrasePreviewEvent
    data object Feedback : PhrasePreviewEvent
    data object Recoding : PhrasePreviewEvent
}
