/*
 * Home screen of the dub tab. It collects DubHomeViewModel's state, asks the ViewModel to load
 * when the screen appears, and wraps the content in a pull-to-refresh box wired to refreshAll;
 * DubHomeContent draws the list itself. The internal composables provide the pieces: a failed-load
 * message, section headings, and two card sizes that share one private MaterialCard with different
 * cover ratios and title sizes.
 */
package com.zallator.feature.dub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zallator.core.common.ImageStyle
import com.zallator.core.common.appendingImageStyle
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R
import com.zallator.feature.dub.data.MaterialItem

/** Dub tab: the recommended material, then each scenario's materials; pull down to refresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DubHomeScreen(
    onNavigateToMaterialDetail: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DubHomeViewModel = hiltViewModel(),
) {
    // Kept as a State rather than unwrapped with by, so DubHomeContent gets the holder and reads
    // the current value itself.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Runs each time the screen enters composition, so returning from a detail screen calls load
    // again on the same ViewModel.
    LaunchedEffect(Unit) { viewModel.load() }
    PullToRefreshBox(
        isRefreshing = state.value.refreshing,
        onRefresh = viewModel::refreshAll,
        modifier = modifier.fillMaxSize().background(WbColors.bgSubtle),
    ) {
        // DubHomeContent is built from the state and the navigation callback; run makes it the
        // receiver so Content() draws inside the refresh box.
        DubHomeContent(state, onNavigateToMaterialDetail).run { Content() }
    }
}

@Composable
internal fun HomeEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier decides the size, so the centring has an effect only when the
        // modifier gives the column room.
        Text(stringResource(R.string.dub_loading_failed), color = WbColors.textSecondary)
        Text(
            stringResource(R.string.dub_home_pull_to_refresh),
            modifier = Modifier.padding(top = 8.dp),
            color = WbColors.textSecondary,
            fontSize = 12.sp,
        )
    }
}

@Composable
internal fun HomeSectionHeader(title: String) {
    Text(
        title,
        modifier = Modifier.padding(top = 8.dp),
        color = WbColors.textPrimary,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
internal fun RecommendCard(item: MaterialItem, onClick: () -> Unit) {
    Column {
        HomeSectionHeader(stringResource(R.string.dub_recommend_title))
        // The recommended card uses a wide 16:9 cover and an 18 sp title, compared with 4:3 and 14
        // sp for grid cards.
        MaterialCard(item, onClick, coverRatio = 16f / 9f, titleSize = 18, modifier = Modifier.padding(top = 8.dp))
    }
}

@Composable
internal fun MaterialGridCard(item: MaterialItem, onClick: () -> Unit) {
    MaterialCard(item, onClick, coverRatio = 4f / 3f, titleSize = 14)
}

/** Cover (a plain block until the image loads), title, level, length and word count. */
@Composable
private fun MaterialCard(
    item: MaterialItem,
    onClick: () -> Unit,
    coverRatio: Float,
    titleSize: Int,
    modifier: Modifier = Modifier,
) {
    // clip comes before background and clickable, so the rounded corners cut both the fill and the
    // touch ripple.
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(WbColors.bgBase)
            .clickable(onClick = onClick),
    ) {
        // A null coverUrl gives AsyncImage a null model, leaving only the brand-surface
        // background; a present URL is requested with the W1024 image style appended.
        AsyncImage(
            model = item.coverUrl?.appendingImageStyle(ImageStyle.W1024),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(coverRatio).background(WbColors.brandSurface),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.padding(10.dp)) {
            // One line with an ellipsis keeps the card the same height whatever the title length.
            Text(
                item.title,
                color = WbColors.textPrimary,
                fontSize = titleSize.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Row(
                Modifier.padding(top = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                item.level?.let { LevelChip(it) }
                // listOfNotNull drops a missing duration or word count. With both present they
                // join as duration, a dot, then the count and words label; with neither, the Text
                // below is empty but still sits in the row.
                val facts = listOfNotNull(
                    item.duration?.let { formatDuration(it) },
                    item.vocabularyCount?.let { "$it ${stringResource(R.string.dub_material_words)}" },
                )
                Text(facts.joinToString(" · "), color = WbColors.textSecondary, fontSize = 12.sp)
            }
        }
    }
}
