/*
 * Shows the detail screen's main area from a shared MaterialDetailState holder, reading its value
 * during composition so the area redraws when it changes. Word taps inside the loaded content go
 * straight to the view model's playWord.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R

/** 主体区：按 loading / error / 内容三态渲染，内容时透出 [MaterialDetailContent]。 */
internal class MaterialDetailBody(
    private val viewModel: MaterialDetailViewModel,
    private val state: State<MaterialDetailState>,
) {
    @Composable
    fun Content(inner: PaddingValues) {
        Box(modifier = Modifier.fillMaxSize().padding(inner), contentAlignment = Alignment.TopStart) {
            val s = state.value
            // Branches are checked in order, so loading hides an error and an error hides any
            // detail; with none of the three, the box stays empty.
            when {
                s.loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                s.error -> Text(
                    text = stringResource(R.string.dub_loading_failed),
                    modifier = Modifier.align(Alignment.Center),
                    color = WbColors.statusError,
                )
                // Passes the holder's current value and wraps each tapped word into playWord.
                s.detail != null -> MaterialDetailContent(state = state.value) { word -> viewModel.playWord(word) }
            }
        }
    }
}
