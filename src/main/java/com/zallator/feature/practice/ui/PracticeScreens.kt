/*
 * Renders the flashcard practice screens in Compose: a dashboard driven by
 * PracticeDashboardViewModel and a word list driven by FlashcardWordListViewModel. The dashboard
 * asks its view model to load, then shows a spinner, an empty state or the card sections, and
 * wraps each action in a login guard that calls onLoginRequired for signed-out users. The word
 * list turns a tab index into a status, passes it to load, and lists the returned items. A swipe
 * in WordListItem only records the row as pending. The confirm dialog then calls remove, and a
 * snackbar whose action calls undo with the card's id. StatCard and SpecializedCard are the card
 * layouts the dashboard sections use.
 */
package com.zallator.feature.practice.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.core.data.flashcard.FlashcardItem
import com.zallator.core.data.flashcard.FlashcardStatus
import com.zallator.core.ui.components.WbErrorState
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import com.zallator.feature.practice.R
import kotlinx.coroutines.launch

/**
 * Flashcard practice dashboard.
 *
 * Shows a spinner while loading, an empty state when a logged-in user has no cards,
 * and otherwise the review stats plus the stroke order / shadowing / dictation tools.
 */
@Composable
@Suppress("LongMethod")
fun PracticeDashboardScreen(
    onQuickReview: () -> Unit,
    onWordList: (FlashcardStatus?) -> Unit,
    onStrokeOrder: () -> Unit,
    onShadowing: () -> Unit,
    onDictation: () -> Unit,
    onGoToLearn: () -> Unit,
    onLoginRequired: () -> Unit,
    viewModel: PracticeDashboardViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so each new state from the view model recomposes this
    // screen while it is at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    WbScreen {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
        ) {
            // Branches are checked in order, so loading always wins. A signed-out user with zero
            // cards skips the empty state and falls through to the dashboard, where the guard
            // redirects every action to sign-in.
            when {
                state.loading -> {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }

                // The empty state needs both a logged-in user and a total count of exactly zero.
                // Any card at all, e.g. one mastered card, shows the full dashboard instead.
                state.isLoggedIn && state.stats.totalCount == 0 && !state.loading -> {
                    EmptyDashboard(onGoToLearn = onGoToLearn)
                }

                else -> {
                    Column(modifier = Modifier.fillMaxSize()) {
                        Text(
                            text = stringResource(R.string.flashcards_title),
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                        // Signed out, every action asks for sign-in instead (the guard).
                        val guard = remember(state.isLoggedIn, onLoginRequired) {
                            { action: () -> Unit -> { if (state.isLoggedIn) action() else onLoginRequired() } }
                        }
                        // Same padding and 16dp spacing as the list in DashboardContent, so both
                        // layouts space their sections alike.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // The today card receives the whole state plus the guard, so quick
                            // review is gated by the same login check as the other sections.
                            item {
                                Card(
                                    modifier = Modifier.fillMaxWidth(),
                                    colors = CardDefaults.cardColors(containerColor = WbColors.brandSurface),
                                ) { DashboardTodayCard(state, guard, onQuickReview) }
                            }
                            // The stats row opens the word list through the guard, with a status
                            // filter chosen by the row.
                            item { DashboardStatsRow(state, guard, onWordList) }
                            // DashboardSpecializedItems is called during composition here, and the
                            // lambda it returns is used directly as this lazy item's content.
                            item(content = DashboardSpecializedItems(guard, onStrokeOrder, onShadowing, onDictation))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shown only to a logged-in user with no cards. Its single button calls onGoToLearn directly,
 * without the login guard.
 */
@Composable
private fun EmptyDashboard(onGoToLearn: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(text = "📇", style = MaterialTheme.typography.displayMedium)
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.dashboard_empty_title),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.dashboard_empty_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = WbColors.textSecondary,
        )
        Spacer(Modifier.height(16.dp))
        Button(onClick = onGoToLearn) {
            Text(stringResource(R.string.btn_go_to_learn))
        }
    }
}

/** Dashboard body: stats row, quick review (logged in only) and the tool cards. */
@Composable
@Suppress("LongMethod", "LongParameterList")
private fun DashboardContent(
    state: PracticeDashboardState,
    isLoggedIn: Boolean,
    onLoginRequired: () -> Unit,
    onQuickReview: () -> Unit,
    onWordList: (FlashcardStatus?) -> Unit,
    onStrokeOrder: () -> Unit,
    onShadowing: () -> Unit,
    onDictation: () -> Unit,
) {
    /** Wraps an action so it only runs when logged in; otherwise login is requested. */
    val guardedClick = remember(isLoggedIn, onLoginRequired) {
        { action: () -> Unit -> { if (isLoggedIn) action() else onLoginRequired() } }
    }

    // Builds three lazy items: the stats row, the quick review button (only when isLoggedIn) and
    // the tool cards. Each click goes through guardedClick, which is rebuilt whenever isLoggedIn
    // or onLoginRequired changes.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Stats row. Tapping a stat opens the word list.
        item {
            // Each StatCard gets weight(1f), so the three cards split the row width equally after
            // the 8dp gaps.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Passes LEARNING so the word list opens on its learning tab.
                StatCard(
                    value = "${state.stats.learningCount}",
                    label = stringResource(R.string.dashboard_learning),
                    color = WbColors.statusWarning,
                    modifier = Modifier.weight(1f),
                    onClick = guardedClick { onWordList(FlashcardStatus.LEARNING) },
                )
                StatCard(
                    value = "${state.stats.masteredCount}",
                    label = stringResource(R.string.fc_tab_mastered),
                    color = WbColors.statusSuccess,
                    modifier = Modifier.weight(1f),
                    onClick = guardedClick { onWordList(FlashcardStatus.MASTERED) },
                )
                // Passes null, which FlashcardWordListScreen maps to its third, unfiltered tab.
                StatCard(
                    value = "${state.stats.totalCount}",
                    label = stringResource(R.string.dashboard_all),
                    color = WbColors.brandStrong,
                    modifier = Modifier.weight(1f),
                    onClick = guardedClick { onWordList(null) },
                )
            }
        }

        // Quick review button (only shown when logged in)
        if (isLoggedIn) {
            item {
                // This item is only emitted when isLoggedIn is true, so the guard here passes the
                // action straight through.
                Button(
                    onClick = guardedClick { onQuickReview() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandStrong),
                ) {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                    // The total count fills the quick review string's format argument, e.g. 12
                    // cards gives that string formatted with 12.
                    val count = state.stats.totalCount
                    Text(
                        stringResource(
                            R.string.fc_quick_review,
                            count,
                        ),
                    )
                }
            }
        }

        // Tools: stroke order, shadowing, dictation.
        item {
            // Each tool passes the same color as tint and accent, so the icon and its translucent
            // tile share a hue. No badge is passed, so none of these cards shows one.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SpecializedCard(
                    title = stringResource(R.string.stroke_order_label),
                    subtitle = stringResource(R.string.practice_stroke_desc),
                    icon = Icons.Filled.Create,
                    tint = WbColors.brandStrong,
                    accent = WbColors.brandStrong,
                    onClick = guardedClick { onStrokeOrder() },
                )
                SpecializedCard(
                    title = stringResource(R.string.shadowing_title),
                    subtitle = stringResource(R.string.practice_shadow_desc),
                    icon = Icons.Filled.Mic,
                    tint = WbColors.orangeStrong,
                    accent = WbColors.orangeStrong,
                    onClick = guardedClick { onShadowing() },
                )
                SpecializedCard(
                    title = stringResource(R.string.dictation_title),
                    subtitle = stringResource(R.string.practice_dictation_desc),
                    icon = Icons.Filled.Edit,
                    tint = WbColors.brandMuted,
                    accent = WbColors.brandMuted,
                    onClick = guardedClick { onDictation() },
                )
            }
        }
    }
}

/**
 * Tappable stat card: a large colored value over a small label.
 */
@Composable
internal fun StatCard(
    value: String,
    label: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clickable is appended after the caller's modifier, so a caller-supplied weight still sizes
    // the card and the whole card surface takes the tap.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
        border = BorderStroke(1.dp, WbColors.border.copy(alpha = 0.5f)),
    ) {
        // The column fills the card width so the centered value and label stay centered however
        // wide weight makes the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = value,
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(Modifier.height(2.dp))
            // The label is drawn at 60% of the secondary text color so the colored value above
            // stands out.
            Text(
                text = label,
                color = WbColors.textSecondary.copy(alpha = 0.6f),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * Tool entry card with an icon, title, subtitle and an optional badge.
 */
@Composable
@Suppress("LongParameterList")
internal fun SpecializedCard(
    title: String,
    subtitle: String,
    icon: ImageVector,
    tint: Color,
    accent: Color,
    badge: String? = null,
    onClick: () -> Unit,
) {
    // The whole card is one click target. It fills the parent width, so cards stacked in a column
    // line up edge to edge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
        border = BorderStroke(1.dp, WbColors.border.copy(alpha = 0.5f)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // clip comes before background, so the 12% accent fill is cut to the rounded 10dp
            // corners rather than drawn as a square.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(accent.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(icon, contentDescription = null, tint = tint)
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the text column all space left after the icon tile, which pushes
            // any badge to the far end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(
                    text = subtitle,
                    color = WbColors.textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Only a null badge is hidden. An empty string still adds an empty Text.
            if (badge != null) {
                Text(
                    text = badge,
                    color = accent,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * Flashcard word list with learning / mastered / all tabs.
 *
 * Swiping a row away asks for confirmation before the card is removed.
 *
 * The [status] argument selects the tab the list opens on (null = ALL).
 */
@Composable
@Suppress("LongMethod")
fun FlashcardWordListScreen(
    status: FlashcardStatus? = null,
    onBack: () -> Unit,
    onWordClick: (FlashcardItem) -> Unit,
    viewModel: FlashcardWordListViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // The scope is cancelled when this screen leaves composition. A snackbar still waiting then
    // stops, and its undo can no longer be triggered.
    val scope = rememberCoroutineScope()
    // Map the initial status to a tab index: learning=0, mastered=1, all=2.
    val initialTab = when (status) {
        // The three results must match the order of tabLabels, tabCounts and tabStatuses below.
        // Any other status, and null, lands on the all tab, index 2.
        FlashcardStatus.LEARNING -> 0
        FlashcardStatus.MASTERED -> 1
        else -> 2
    }
    // remember has no key, so initialTab only matters on first composition. A later change to
    // status does not move the selected tab.
    var selectedTabIndex by remember { mutableStateOf(initialTab) }
    // Which row (if any) is waiting for swipe-to-remove confirmation.
    var itemPendingRemove by remember { mutableStateOf<FlashcardItem?>(null) }
    // Resolved during composition because stringResource is composable and cannot be called from
    // the click handlers or the snackbar coroutine that use these labels.
    val undoLabel = stringResource(R.string.btn_undo)
    val cancelLabel = stringResource(R.string.btn_cancel)
    val removeConfirmLabel = stringResource(R.string.btn_remove)
    // These three lists share one index order with the tab mapping above. Reordering one without
    // the others would label, count and load mismatched tabs.
    val tabLabels = listOf(
        stringResource(R.string.dashboard_learning),
        stringResource(R.string.fc_tab_mastered),
        stringResource(R.string.dashboard_all),
    )
    // Count shown on each tab
    val tabCounts = listOf(
        state.stats.learningCount,
        state.stats.masteredCount,
        state.stats.totalCount,
    )
    // null here stands for the unfiltered list, matching the null status the dashboard's all stat
    // sends.
    val tabStatuses = listOf(FlashcardStatus.LEARNING, FlashcardStatus.MASTERED, null)

    // Switches to the tab and reloads its list; no-op when it is already selected.
    fun selectTab(index: Int) {
        // Tapping the already selected tab does nothing, so it does not trigger a reload.
        if (selectedTabIndex == index) return
        selectedTabIndex = index
        // The index is updated before loading, so the bold tab and the requested status change
        // together.
        viewModel.load(tabStatuses[index])
    }

    // Initial load for the starting tab.
    LaunchedEffect(Unit) { viewModel.load(tabStatuses[selectedTabIndex]) }

    WbScreen {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // Each button shows its label followed by its count, e.g. a count of 5 gives
                // "<label> 5". The buttons share the row width equally through weight(1f).
                tabLabels.forEachIndexed { index, label ->
                    TextButton(
                        onClick = { selectTab(index) },
                        modifier = Modifier.weight(1f),
                    ) {
                        Text(
                            text = "$label ${tabCounts[index]}",
                            fontWeight = if (index == selectedTabIndex) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
            }
            // A failed load says so, with a retry of the selected tab, rather than showing no words.
            if (state.error) {
                // Replaces the list while the error flag is set. Retry reloads the status of
                // whichever tab is selected at that moment, not the one that failed.
                WbErrorState(
                    title = stringResource(R.string.practice_error_common),
                    body = null,
                    onRetry = { viewModel.load(tabStatuses[selectedTabIndex]) },
                    modifier = Modifier.weight(1f),
                )
            } else LazyColumn(modifier = Modifier.weight(1f)) {
                // Rows have no stable key, so they are tracked by position. onDelete only records
                // the pending item; nothing is removed until the dialog confirms.
                items(state.items) { item ->
                    WordListItem(
                        item = item,
                        onClick = { onWordClick(item) },
                        onDelete = { itemPendingRemove = item },
                    )
                }
            }
        }
        // Placed after the column inside the screen container and aligned to the bottom center, so
        // snackbars draw over the list.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }

    // Swipe-to-remove confirmation dialog.
    itemPendingRemove?.let { item ->
        val removedMsg = stringResource(
            R.string.snackbar_removed_undo,
            item.title ?: "",
        )
        // removedMsg is resolved before the dialog so the coroutine can use it after composition.
        // Dismissing by back or outside tap clears the pending item, just like Cancel, and leaves
        // the card in place.
        AlertDialog(
            onDismissRequest = { itemPendingRemove = null },
            title = {
                Text(
                    stringResource(
                        R.string.wordlist_remove_confirm,
                        item.title ?: "",
                    ),
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        itemPendingRemove = null
                        viewModel.remove(item)
                        scope.launch {
                            // Suspends until the Short snackbar times out, is dismissed or its
                            // action is tapped. Pending is cleared and remove is called before
                            // this, so the dialog is gone while the snackbar shows.
                            val result = snackbarHostState.showSnackbar(
                                message = removedMsg,
                                actionLabel = undoLabel,
                                duration = SnackbarDuration.Short,
                            )
                            // Only a tap on the undo action restores the card, by id. A timeout or
                            // dismissal leaves the removal in place.
                            if (result == SnackbarResult.ActionPerformed) {
                                viewModel.undo(item.id)
                            }
                        }
                    },
                ) {
                    Text(removeConfirmLabel)
                }
            },
            dismissButton = {
                TextButton(onClick = { itemPendingRemove = null }) {
                    Text(cancelLabel)
                }
            },
        )
    }
}

/**
 * Single word row; swipe end-to-start to remove it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WordListItem(
    item: FlashcardItem,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Swipe end-to-start to remove a card. The swipe only asks (onDelete); the row slides back, so
    // a cancelled removal leaves it in place, and a confirmed one drops it from the list.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) onDelete()
            false
        },
    )
    // Start-to-end swipes are disabled here, so only an end-to-start swipe asks to remove a row.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(WbColors.statusError)
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // Drawn in the row's red background at the end edge, so it is revealed as the row
                // is dragged from the end toward the start.
                Text(
                    stringResource(
                        R.string.btn_remove,
                    ),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        },
    ) {
        // The outer padding sits outside the clip, leaving a gap between rows. clickable follows
        // the clip, so the ripple keeps the rounded shape, and the inner padding comes after
        // clickable, so the whole padded card is tappable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(WbColors.bgSurface)
                .border(1.dp, WbColors.border, RoundedCornerShape(12.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Word info
            Column(modifier = Modifier.weight(1f)) {
                // A null title shows as an empty line, keeping the row height steady.
                Text(
                    text = item.title ?: "",
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Blank parts are dropped before joining. For example, subtitle "a" with a blank
                // meaning shows just "a", while both present show "a · b".
                val subtitleText = item.subtitle?.takeIf { it.isNotBlank() }
                val meaningText = item.meaning?.takeIf { it.isNotBlank() }
                val info = listOfNotNull(subtitleText, meaningText)
                // When both parts are null or blank, the second line is omitted entirely.
                if (info.isNotEmpty()) {
                    Text(
                        text = info.joinToString(" · "),
                        style = MaterialTheme.typography.bodySmall,
                        color = WbColors.textSecondary.copy(alpha = 0.6f),
                    )
                }
            }

            // Trailing chevron
            Spacer(Modifier.width(8.dp))
            // The chevron is only text and has no click handler of its own; taps reach the row's
            // clickable.
            Text(
                text = "›",
                style = MaterialTheme.typography.titleLarge,
                color = WbColors.textSecondary.copy(alpha = 0.6f),
            )
        }
    }
}
