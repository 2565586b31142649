/*
 * Adapts QuizResultViewModel.addMissToFlashcard into a plain (QuizMissItem) -> Unit callback that
 * forwards each item unchanged.
 */
package com.zallator.feature.learn.ui

import com.zallator.feature.learn.data.QuizMissItem

internal class AddMissToFlashcardReference(
    private val viewModel: QuizResultViewModel,
) : (QuizMissItem) -> Unit {

    override fun invoke(item: QuizMissItem) = viewModel.addMissToFlashcard(item)
}
