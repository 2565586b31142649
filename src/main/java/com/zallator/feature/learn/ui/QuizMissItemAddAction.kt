/*
 * Binds a miss item to a callback, giving a no-argument action that passes it.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.QuizMissItem

internal class QuizMissItemAddAction(private val onAdd: (QuizMissItem) -> Unit, private val item: QuizMissItem) :
    () -> Unit {
    override fun invoke() {
        onAdd(item)
    }
}
