/*
 * Returns a composable top bar with a localized title, a transparent background so content behind
 * it shows through, and a back button that calls onBack.
 */
package com.zallator.feature.practice.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.zallator.feature.practice.R

/**
 * The opt-in is needed because TopAppBar and its colour defaults are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun FlashcardWordListTopBarContent(
    onBack: () -> Unit
): @Composable () -> Unit = {
    TopAppBar(
        title = { Text(stringResource(R.string.flashcards_title)) },
        navigationIcon = FlashcardWordListBackButton(onBack),
        colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
    )
}
