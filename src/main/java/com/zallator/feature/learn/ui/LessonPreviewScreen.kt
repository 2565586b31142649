/*
 * Renders a lesson preview that loads through a view model and shows a spinner, an error, a locked
 * notice or a scrolling list of lesson sections, then hands control back once a learning session
 * exists. The view model's state flow is collected into one state value, and the whole scaffold
 * body recomposes from whichever case it holds. A keyed effect watches that value and passes the
 * session id of a SessionCreated state to onSessionCreated. The bottom start button calls
 * startLearning on the view model, and the screen only reacts to that call when the state changes.
 */
package com.zallator.feature.learn.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.ui.components.ErrorPlaceholder
import com.zallator.core.ui.components.PrimaryBrandButton
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.learn.R
import com.zallator.feature.learn.data.LessonPreview

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LessonPreviewScreen(
    onSessionCreated: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: LessonPreviewViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes later, so a state emitted
    // in the background is seen once the screen is visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, load runs once when the screen enters composition, not on each recomposition;
    // it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) { viewModel.load() }
    // Keyed on state, the effect restarts for each new state value that is not equal to the
    // previous one, so the callback fires once per distinct SessionCreated value.
    LaunchedEffect(state) {
        if (state is LessonPreviewState.SessionCreated) {
            // The explicit cast is needed because state is a delegated property, and Kotlin does
            // not smart cast delegated properties after an is check.
            onSessionCreated((state as LessonPreviewState.SessionCreated).sessionId)
        }
    }

    WbScreen {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("本课内容", fontWeight = FontWeight.Bold, fontSize = 18.sp) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = "返回",
                                tint = WbColors.textPrimary,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = WbColors.bgBase),
                )
            },
            bottomBar = {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(WbColors.bgBase.copy(alpha = 0.98f), WbColors.bgBase)
                            )
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .navigationBarsPadding()
                ) {
                    // Only a created session disables the button. Every other state counts as not
                    // creating, so the button stays enabled.
                    val creating = state is LessonPreviewState.SessionCreated
                    // The click goes straight to the view model; leaving the screen is driven only
                    // by the state change and the effect above.
                    PrimaryBrandButton(
                        text = stringResource(R.string.lesson_preview_start),
                        onClick = { viewModel.startLearning() },
                        enabled = !creating,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            },
            containerColor = Color.Transparent,
        ) { innerPadding ->
            when (val s = state) {
                is LessonPreviewState.Loading,
                is LessonPreviewState.SessionCreated -> {
                    // SessionCreated shares the spinner with Loading, so the preview list is not
                    // shown again while the callback is handled.
                    Box(
                        Modifier.fillMaxSize().padding(innerPadding),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator(color = WbColors.brandStrong)
                    }
                }

                is LessonPreviewState.Error -> {
                    // The Error case carries nothing this screen reads, so the placeholder gets a
                    // fixed stage label.
                    Box(
                        Modifier.fillMaxSize().padding(innerPadding),
                        contentAlignment = Alignment.Center,
                    ) {
                        ErrorPlaceholder(stage = "loading lesson preview")
                    }
                }

                is LessonPreviewState.Data -> {
                    // The scaffold's inner padding is passed in as the list's modifier so the list
                    // sits between the top bar and the bottom button bar.
                    PreviewContent(
                        preview = s.preview,
                        modifier = Modifier.padding(innerPadding),
                        onBack = onBack,
                    )
                }

                is LessonPreviewState.Locked -> {
                    Box(
                        Modifier.fillMaxSize().padding(innerPadding),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Locked reuses the error placeholder and passes the localized locked text
                        // as its stage.
                        ErrorPlaceholder(stage = stringResource(R.string.lesson_locked))
                    }
                }
            }
        }
    }
}

@Composable
private fun PreviewContent(
    preview: LessonPreview,
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") onBack: () -> Unit,
) {
    // contentPadding is applied inside the scrolling area, so the 24dp top and bottom space
    // scrolls with the items instead of clipping them.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
    ) {
        // The header is always the first item, even when the empty state follows it.
        item { LessonHeaderItem(preview) }

        // orEmpty makes a null list and an empty list take the same path. For example, null
        // vocabularies with two grammars gives hasContent true and only the grammar card.
        val vocabularies = preview.vocabularies.orEmpty()
        val grammars = preview.grammars.orEmpty()
        val hasContent = vocabularies.isNotEmpty() || grammars.isNotEmpty()

        if (!hasContent) {
            item { PreviewEmptyState() }
        } else {
            // The footer gap follows the vocabulary card only. With both lists the order is
            // header, vocabulary card, 16dp gap, grammar card; with only grammars there is no gap.
            if (vocabularies.isNotEmpty()) {
                item { VocabularySectionItem(vocabularies) }
                item { PreviewVocabularyFooter() }
            }

            if (grammars.isNotEmpty()) {
                item { GrammarSectionItem(grammars) }
            }
        }
    }
}

@Composable
internal fun PreviewSectionCard(
    title: String,
    rows: List<PreviewSectionCardRow>,
) {
    // A single rounded 16dp surface sits behind the title and all rows, so the rows read as one
    // card.
    Column(
        Modifier
            .fillMaxWidth()
            .background(WbColors.bgSurface, RoundedCornerShape(16.dp)),
    ) {
        Text(
            title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 12.dp),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            color = WbColors.brandStrong,
        )
        // The index is kept only to find the last row when placing dividers.
        rows.forEachIndexed { index, row ->
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When a sub text exists, primary is held to one line so both share the row;
                // without one, primary may wrap to any number of lines.
                Text(row.primary, fontSize = 17.sp, fontWeight = FontWeight.Medium, color = WbColors.textPrimary, maxLines = if (row.sub != null) 1 else Int.MAX_VALUE)
                if (row.sub != null) {
                    Spacer(Modifier.width(6.dp))
                    Text(row.sub, fontSize = 14.sp, color = WbColors.textSecondary, maxLines = 1)
                }
            }
            // Secondary text sits under the row inside the card column, not in the Row. It has no
            // top padding because the row already adds 12dp below itself, and an empty string
            // draws nothing.
            if (row.secondary.isNotEmpty()) {
                Text(row.secondary, fontSize = 14.sp, color = WbColors.textSecondary, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp))
            }
            // Dividers go only between rows: three rows (lastIndex 2) get dividers after rows 0
            // and 1. With no rows, lastIndex is -1 and the card shows just its title.
            if (index < rows.lastIndex) HorizontalDivider(thickness = 0.5.dp, color = WbColors.border.copy(alpha = 0.5f))
        }
    }
}

/** Shown instead of the sections when the lesson has neither vocabulary nor grammar. */
@Composable
private fun PreviewEmptyState() {
    // fillMaxWidth gives the text the full width, so TextAlign.Center centers it across the list.
    Text(
        stringResource(R.string.lesson_preview_empty),
        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
        color = WbColors.textSecondary,
        textAlign = TextAlign.Center,
    )
}

/** The gap that closes the vocabulary card, before the grammar card. */
@Composable
private fun PreviewVocabularyFooter() {
    // A fixed 16dp height with no width adds only vertical space.
    Spacer(Modifier.height(16.dp))
}
