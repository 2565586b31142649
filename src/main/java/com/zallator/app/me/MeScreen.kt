/*
 * Compose UI for the Me tab that shows one of four views, chosen from MeViewModel's uiState: a
 * spinner while loading, a sign-in prompt when logged out, an error message, or the profile view
 * with user card, stats, works entry and list card. MeScreen collects the state with lifecycle
 * awareness, starts loading when it first enters the composition, and hands every navigation
 * action up through its lambda parameters. The private composables below are layout helpers that
 * receive plain values and click callbacks, never the view model. A settings icon is aligned to
 * the top end outside the scrolling column, and joinedDays turns the profile's creation timestamp
 * into whole days for the user card.
 */
package com.zallator.app.me

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zallator.app.R
import com.zallator.app.di.UserStats
import com.zallator.core.common.ImageStyle
import com.zallator.core.common.appendingImageStyle
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors
import java.time.Duration
import java.time.OffsetDateTime

/** Me tab: logged-out and logged-in states. */
@Composable
fun MeScreen(
    onSettingsClick: () -> Unit,
    onSignInClick: () -> Unit,
    onMyWorksClick: () -> Unit,
    onAccountClick: () -> Unit,
    onAboutClick: () -> Unit,
    viewModel: MeViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // emitted while the screen is in the background is picked up on return rather than recomposing
    // off-screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // With a Unit key this effect runs once each time MeScreen enters the composition, not on
    // recomposition; leaving and re-entering the composition calls load again, so load must
    // tolerate repeat calls.
    LaunchedEffect(Unit) { viewModel.load() }

    WbScreen {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .padding(horizontal = 10.dp),
        ) {
            Spacer(Modifier.height(24.dp))
            // Branch order decides precedence: loading wins over everything, then logged-out, then
            // error. A logged-out state with error set still shows the sign-in view, and the error
            // text only appears for a logged-in, non-loading state.
            when {
                state.loading -> Box(
                    Modifier
                        .fillMaxWidth()
                        .height(280.dp),
                    contentAlignment = Alignment.Center,
                ) { CircularProgressIndicator() }

                !state.loggedIn -> {
                    LoggedOutHeader(onClick = onSignInClick)
                    Spacer(Modifier.height(24.dp))
                    // align is available here because this lambda runs in the Column's
                    // ColumnScope; it centres the fixed-width button inside the full-width column.
                    SignInButton(onClick = onSignInClick, modifier = Modifier.align(Alignment.CenterHorizontally))
                    Spacer(Modifier.height(24.dp))
                    ListCard(onAboutClick = onAboutClick)
                    Spacer(Modifier.height(40.dp))
                    VersionLabel()
                }

                state.error -> Text(
                    text = stringResource(R.string.error_common),
                    color = WbColors.statusError,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 120.dp),
                    textAlign = TextAlign.Center,
                )

                else -> {
                    // The loaded state may still carry a null profile; every field is passed as
                    // nullable and UserCard falls back to a dash for the name and 0 joined days.
                    UserCard(
                        nickname = state.profile?.nickname,
                        avatarUrl = state.profile?.avatarUrl,
                        createdTime = state.profile?.createdTime,
                        onClick = onAccountClick,
                    )
                    Spacer(Modifier.height(24.dp))
                    // When stats is null the bar is skipped but both surrounding spacers remain,
                    // so the gap between the user card and the works button becomes 24 + 24 =
                    // 48dp.
                    state.stats?.let { StatsBar(stats = it) }
                    Spacer(Modifier.height(24.dp))
                    MyWorksButton(onClick = onMyWorksClick)
                    Spacer(Modifier.height(24.dp))
                    ListCard(onAboutClick = onAboutClick)
                    Spacer(Modifier.height(40.dp))
                    VersionLabel()
                }
            }
            Spacer(Modifier.height(24.dp))
        }

        // Declared outside the scrolling Column, so the settings button stays fixed while the
        // content scrolls; statusBarsPadding keeps it below the status bar like the column.
        IconButton(
            onClick = onSettingsClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 4.dp, end = 8.dp),
        ) {
            Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.nav_settings), tint = WbColors.textPrimary)
        }
    }
}

/**
 * The whole row is one click target that opens the account view; avatar, name and joined-days text
 * are display only.
 */
@Composable
private fun UserCard(nickname: String?, avatarUrl: String?, createdTime: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image style is appended only to a non-null URL; a null model leaves just the
        // half-transparent background. A 34dp corner radius on a 68dp square yields a circle.
        AsyncImage(
            model = avatarUrl?.appendingImageStyle(ImageStyle.S256),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(68.dp)
                .clip(RoundedCornerShape(34.dp))
                .background(WbColors.border.copy(alpha = 0.5f)),
        )
        Spacer(Modifier.width(16.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(nickname ?: "—", color = WbColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            // joinedDays never throws and returns 0 for missing or unparsable input, so this
            // format argument is always a non-negative Long.
            Text(
                text = stringResource(R.string.me_joined_days, joinedDays(createdTime)),
                color = WbColors.textPrimary.copy(alpha = 0.4f),
                fontSize = 16.sp,
            )
        }
        RightChevron(WbColors.textSecondary.copy(alpha = 0.6f))
    }
}

/**
 * The chevron is a text glyph rather than an icon; every caller in this file passes the same faded
 * secondary colour and keeps the 20sp default.
 */
@Composable
private fun RightChevron(color: Color, fontSize: TextUnit = 20.sp) {
    Text(">", color = color, fontSize = fontSize, fontWeight = FontWeight.Medium)
}

/**
 * Three cells share the width equally through weight(1f); only the first two request a divider, so
 * dividers sit between cells and never at the trailing edge. A null maxScore is shown as a dash.
 */
@Composable
private fun StatsBar(stats: UserStats) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.65f))
            .border(1.dp, Color.White, RoundedCornerShape(12.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StatItem(stats.workCount.toString(), stringResource(R.string.me_dubs_completed), true, Modifier.weight(1f))
        StatItem(stats.maxScore?.toString() ?: "—", stringResource(R.string.me_highest_score), true, Modifier.weight(1f))
        StatItem(stats.learnedFlashCardCount.toString(), stringResource(R.string.me_flashcards_count), false, Modifier.weight(1f))
    }
}

/**
 * The divider is a 1dp by 33dp bar aligned to the cell's end edge, vertically centred within the
 * 76dp height, drawn over the cell rather than taking layout space.
 */
@Composable
private fun StatItem(value: String, label: String, showDivider: Boolean, modifier: Modifier = Modifier) {
    Box(modifier = modifier.height(76.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(2.dp))
            Text(label, color = Color.Black.copy(alpha = 0.5f), fontSize = 11.sp)
        }
        if (showDivider) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(1.dp)
                    .height(33.dp)
                    .background(Color.Black.copy(alpha = 0.05f)),
            )
        }
    }
}

/**
 * clip is applied before background and clickable, so both the white fill and the press ripple
 * follow the 12dp rounded corners.
 */
@Composable
private fun MyWorksButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(WbColors.brandSurface),
            contentAlignment = Alignment.Center,
        ) {
            Image(painterResource(R.drawable.ic_my_dubs), null, Modifier.size(22.dp))
        }
        Spacer(Modifier.width(10.dp))
        Text(stringResource(R.string.me_my_works), color = WbColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        // The weighted spacer absorbs the leftover width, pushing the chevron and its 12dp end
        // spacer to the trailing edge.
        Spacer(Modifier.weight(1f))
        RightChevron(WbColors.textSecondary.copy(alpha = 0.6f))
        Spacer(Modifier.width(12.dp))
    }
}

/**
 * Shared by the logged-out and logged-in views; it currently holds a single About row.
 */
@Composable
private fun ListCard(onAboutClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
    ) {
        ListRow(R.drawable.ic_me_share, stringResource(R.string.me_about), null, onAboutClick)
    }
}

/**
 * The subtitle is drawn only when it is non-null and non-empty, placed right-aligned just before
 * the chevron; the only caller passes null.
 */
@Composable
private fun ListRow(iconRes: Int, title: String, subtitle: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(Modifier.width(20.dp))
        Image(painterResource(iconRes), null, Modifier.size(20.dp))
        Spacer(Modifier.width(12.dp))
        Text(title, color = WbColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Spacer(Modifier.weight(1f))
        if (!subtitle.isNullOrEmpty()) {
            Text(subtitle, color = WbColors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.End, modifier = Modifier.padding(end = 8.dp))
        }
        RightChevron(WbColors.textSecondary.copy(alpha = 0.6f))
        Spacer(Modifier.width(12.dp))
    }
}

/**
 * The version text is a literal string substituted into the me_version format resource.
 */
@Composable
private fun VersionLabel() {
    Text(
        text = stringResource(R.string.me_version, "0.1.0"),
        color = WbColors.textSecondary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * At the call site both this header and SignInButton receive onSignInClick, so either one starts
 * sign-in.
 */
@Composable
private fun LoggedOutHeader(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(68.dp)
                .clip(CircleShape)
                .background(WbColors.bgSubtle),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.Person,
                contentDescription = null,
                tint = WbColors.textSecondary.copy(alpha = 0.6f),
                modifier = Modifier.size(36.dp),
            )
        }
        Spacer(Modifier.width(16.dp))
        // The column is 68dp tall with 6dp top and 10dp bottom padding, leaving 52dp in which
        // SpaceBetween pins the title to the top and the subtitle to the bottom.
        Column(
            modifier = Modifier
                .height(68.dp)
                .padding(top = 6.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                stringResource(R.string.me_logged_out_title),
                color = WbColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                stringResource(R.string.me_logged_out_subtitle),
                color = WbColors.textPrimary.copy(alpha = 0.4f),
                fontSize = 14.sp,
            )
        }
        Spacer(Modifier.weight(1f))
        RightChevron(WbColors.textSecondary.copy(alpha = 0.6f))
    }
}

/**
 * The button is fixed at 249 by 56dp; a 56dp corner radius exceeds half the height, giving fully
 * rounded ends, and zero content padding keeps the default padding from crowding the label.
 */
@Composable
private fun SignInButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier
            .width(249.dp)
            .height(56.dp),
        shape = RoundedCornerShape(56.dp),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(containerColor = WbColors.brandPrimary),
    ) {
        Text(stringResource(R.string.me_sign_in_up), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * OffsetDateTime.parse expects an ISO-8601 timestamp that includes an offset or Z; a timestamp
 * without one throws and falls through to 0. Null or empty input returns 0 without parsing.
 */
private fun joinedDays(createdTime: String?): Long {
    if (createdTime.isNullOrEmpty()) return 0
    return try {
        // toDays truncates, so a creation time 60 hours before now gives 2 days and one 23 hours
        // ago gives 0.
        val days = Duration.between(OffsetDateTime.parse(createdTime), OffsetDateTime.now()).toDays()
        // A creation time in the future, from clock skew for example, produces a negative duration
        // and is clamped to 0 here.
        if (days > 0) days else 0
    } catch (_: Exception) {
        0
    }
}
