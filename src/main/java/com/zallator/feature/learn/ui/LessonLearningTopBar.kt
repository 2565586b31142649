/*
 * Draws the lesson screen's top app bar with a localized title and puts the exit button in the
 * navigation slot. The shared showExitConfirm flag is passed down for the button to set.
 */
package com.zallator.feature.learn.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zallator.feature.learn.R

/** Top app bar with title + exit button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LessonLearningTopBar(
    showExitConfirm: MutableState<Boolean>,
) {
    // The transparent container lets whatever is drawn behind the bar show through.
    TopAppBar(
        title = {
            Text(stringResource(R.string.lesson_card_title))
        },
        navigationIcon = { LessonLearningTopBarExitButton(showExitConfirm) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        ),
    )
}
