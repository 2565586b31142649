/*
 * Shows a material detail's video through WbVideoPlayer, using its video and cover URLs, as an
 * item of a lazy list.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zallator.core.ui.components.WbVideoPlayer
import com.zallator.feature.dub.data.MaterialDetail

internal class MaterialDetailVideoItem(private val detail: MaterialDetail) {
    @Composable
    fun LazyItemScope.Content() {
        // Height follows width at 16:9, so a 360dp-wide item is 202.5dp tall.
        WbVideoPlayer(
            url = detail.videoUrl,
            coverUrl = detail.coverUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        )
    }
}
