package com.zallator.feature.learn.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.CatalogLesson
import com.zallator.feature.learn.data.CatalogQuizEntry
import com.zallator.feature.learn.data.CatalogStatus
import com.zallator.feature.learn.data.LevelCatalog
import kotlinx.coroutines.launch

/**
 * 课程目录（Learn tab）：HSK 1–6 分页，每页为继续/开始卡片、各单元课节与单元测验、级别测试。
 * 未登录时点课节去登录；锁定的课节只显示其提示。
 */
@Composable
fun CourseCatalogScreen(
    onContinueClick: (String) -> Unit,
    onLoginClick: () -> Unit,
    onLessonClick: (String) -> Unit,
    onQuizClick: (String) -> Unit,
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CourseCatalogViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Runs on every entry, so a return from sign-in or a lesson reloads the progress.
    LaunchedEffect(Unit) { viewModel.load() }
    val pagerState = rememberPagerState(initialPage = state.currentLevel - 1) { 6 }
    val scope = rememberCoroutineScope()

    WbScreen(modifier) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Text(
                stringResource(R.string.hsk_courses_title),
                modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                color = WbColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .background(WbColors.bgSurface, RoundedCornerShape(20.dp))
                    .clickable(onClick = onSearchClick)
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Search, contentDescription = null, tint = WbColors.textSecondary)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.search_words_placeholder), color = WbColors.textSecondary)
            }
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = Color.Transparent,
                edgePadding = 16.dp,
            ) {
                (1..6).forEach { level ->
                    Tab(
                        selected = pagerState.currentPage == level - 1,
                        onClick = { scope.launch { scrollToCatalogPage(pagerState, level - 1) } },
                        text = { Text(stringResource(R.string.lesson_hsk_level, level)) },
                    )
                }
            }
            when {
                state.levels.isEmpty() && state.error -> Column(
                    Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(stringResource(R.string.catalog_load_failed), color = WbColors.textSecondary)
                    OutlinedButton(onClick = viewModel::load, modifier = Modifier.padding(top = 12.dp)) {
                        Text(stringResource(R.string.btn_retry), color = WbColors.brandStrong)
                    }
                }
                state.levels.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = WbColors.brandStrong)
                }
                else -> {
                    // Opens the level the progress points at once it is known.
                    LaunchedEffect(state.currentLevel) { scrollToCatalogPage(pagerState, state.currentLevel - 1) }
                    HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
                        LevelPage(
                            level = state.levels[page],
                            state = state,
                            onContinueClick = onContinueClick,
                            onLoginClick = onLoginClick,
                            onLessonClick = { lesson ->
                                when {
                                    !state.isLoggedIn -> onLoginClick()
                                    lesson.status != CatalogStatus.LOCKED -> onLessonClick(lesson.lessonId)
                                }
                            },
                            onQuizClick = { quiz -> onQuizClick(quiz.quizId) },
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun LevelPage(
    level: LevelCatalog,
    state: CatalogUiState,
    onContinueClick: (String) -> Unit,
    onLoginClick: () -> Unit,
    onLessonClick: (CatalogLesson) -> Unit,
    onQuizClick: (CatalogQuizEntry) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
    ) {
        item {
            LevelPageContinueItem(
                isLoggedIn = state.isLoggedIn,
                progress = state.progress,
                activeSessionId = state.progress?.activeSessionId,
                onContinueClick = onContinueClick,
                onLoginClick = onLoginClick,
            )
        }
        level.units.forEach { unit ->
            stickyHeader(key = unit.info.unitId) { UnitStickyHeader(unit) }
            itemsIndexed(unit.lessons, key = { _, lesson -> lesson.lessonId }) { index, _ ->
                LevelPageLessonItem(unit.lessons, unit, index, onLessonClick)
            }
            unit.quiz?.let { quiz -> item(key = quiz.quizId) { LevelPageQuizItem(quiz, onQuizClick) } }
        }
        if (level.levelTest != null) item { LevelPageLevelTestItem(level, onQuizClick) }
    }
}
