package com.zallator.feature.dub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.dub.R
import com.zallator.feature.dub.data.MyWorkListItem

/** My dubbing works, newest first; pull down to refresh, the next page loads at the end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyWorksScreen(
    onWorkClick: (String) -> Unit,
    onBack: () -> Unit,
    onLoginClick: () -> Unit,
    viewModel: MyWorksViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.load() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.my_works_title)) },
                navigationIcon = { DubBackButton(onBack) },
            )
        },
    ) { inner ->
        Box(Modifier.fillMaxSize().padding(inner), contentAlignment = Alignment.Center) {
            when (val s = state) {
                MyWorksState.Loading -> CircularProgressIndicator()
                MyWorksState.NeedLogin -> NeedLoginView(onLogin = onLoginClick)
                MyWorksState.Empty -> Text(stringResource(R.string.my_works_empty), color = WbColors.textSecondary)
                MyWorksState.Error -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.dub_loading_failed), color = WbColors.textSecondary)
                    Button(onClick = viewModel::load, Modifier.padding(top = 8.dp)) { Text(stringResource(R.string.dub_retry)) }
                }
                is MyWorksState.Data -> PullToRefreshBox(
                    isRefreshing = s.refreshing,
                    onRefresh = viewModel::refresh,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    LazyColumn(Modifier.fillMaxSize()) {
                        items(s.items, key = { it.workId }) { MyWorkRow(it, onWorkClick) }
                        // Reaching the end asks for the next page.
                        if (s.hasMore) {
                            item {
                                LaunchedEffect(s.items.size) { viewModel.loadMore() }
                                CircularProgressIndicator(Modifier.fillMaxWidth().padding(16.dp).size(24.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun MyWorkRow(work: MyWorkListItem, onWorkClick: (String) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onWorkClick(work.workId) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = work.coverUrl,
            contentDescription = null,
            modifier = Modifier.size(96.dp, 54.dp).clip(RoundedCornerShape(8.dp)).background(WbColors.brandSurface),
            contentScale = ContentScale.Crop,
        )
        Column(Modifier.weight(1f)) {
            Text(work.title.orEmpty(), color = WbColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // Same date form as the work detail: yyyy/MM/dd, the completion time first.
            val date = (work.completedTime ?: work.createdTime)?.take(10)?.replace("-", "/").orEmpty()
            Text(date, color = WbColors.textSecondary, fontSize = 12.sp)
        }
        work.overallScore?.let {
            Text(
                stringResource(R.string.my_works_score, it.toInt()),
                color = WbColors.brandPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
