/*
 * Shows a full-width continue button only while the state is Judged with an incorrect answer, and
 * a tap calls viewModel.advance to move on. For any other state, including a correct Judged
 * answer, nothing is emitted, so the slot takes no space.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R

/** Bottom "Next" button shown only for incorrect (Judged) answers. */
@Composable
internal fun LessonLearningNextButton(
    viewModel: LessonLearningViewModel,
    state: State<LessonLearningState>,
) {
    val current = state.value
    // The Judged check comes first so the smart cast makes correct readable, and a correct answer
    // gets no button from this composable.
    if (current is LessonLearningState.Judged && !current.correct) {
        Button(
            onClick = { viewModel.advance() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(52.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = WbColors.brandPrimary,
                contentColor = WbColors.onBrand,
            ),
        ) {
            Text(stringResource(R.string.lesson_continue))
        }
    }
}
