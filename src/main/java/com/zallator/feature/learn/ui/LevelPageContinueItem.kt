/*
 * Renders the top list item: a continue card for signed-in users, otherwise a start-learning
 * prompt, followed by fixed spacing.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zallator.feature.learn.data.CourseProgress

@Composable
internal fun LazyItemScope.LevelPageContinueItem(
    isLoggedIn: Boolean,
    progress: CourseProgress?,
    activeSessionId: String?,
    onContinueClick: (String) -> Unit,
    onLoginClick: () -> Unit,
) {
    // When logged in, progress must be non-null; activeSessionId is only dereferenced on click, so
    // a null there fails at click time.
    if (isLoggedIn) {
        ContinueCard(
            progress = progress!!,
            onContinueClick = { onContinueClick(activeSessionId!!) },
        )
    } else {
        StartLearningCard(onLoginClick = onLoginClick)
    }
    Spacer(Modifier.height(12.dp))
}
