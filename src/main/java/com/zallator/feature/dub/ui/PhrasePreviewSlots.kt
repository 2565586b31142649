package com.zallator.feature.dub.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R
import com.zallator.core.ui.R as CoreR

/** Cached Compose lambda slots for the phrase preview screen: the lambdas that capture nothing. */
internal object PhrasePreviewSlots {
    /**
     * Takes a RowScope receiver, so it fits only Row-scoped slots: the retry button's label.
     */
    internal val retryLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dub_retry)) }
    /**
     * Created once, so callers reuse these instead of allocating a new lambda on every
     * recomposition: the back arrow, the play icon and the re-record image.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = stringResource(R.string.btn_go_back),
            tint = WbColors.textSecondary,
        )
    }
    internal val playIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = stringResource(R.string.lesson_play_audio),
            tint = WbColors.brandPrimary,
        )
    }
    internal val rerecordImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(CoreR.drawable.ic_record),
            contentDescription = stringResource(R.string.dub_rerecord),
            modifier = Modifier.size(44.dp),
        )
    }
}
