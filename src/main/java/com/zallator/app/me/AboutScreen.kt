package com.zallator.app.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.app.R
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.theme.WbColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(
    onBack: () -> Unit,
    onOpenUrl: (String) -> Unit,
    viewModel: AboutViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. Because
    // uiState is a delegated local, the click lambdas below read its current value at tap time,
    // not the value from when they were built.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, the effect does not restart on recomposition. It runs again only after
    // AboutScreen leaves and re-enters composition, and it is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        // Reload the URLs each time the screen is entered.
        viewModel.load()
    }

    WbScreen {
        // Scaffold and TopAppBar both use transparent containers, so neither paints a background
        // of its own over whatever WbScreen draws.
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.me_about)) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // The 18dp icon sits inside IconButton's own touch target, so the
                            // tappable area stays larger than the drawn image.
                            Image(
                                painterResource(R.drawable.ic_nav_back_black),
                                contentDescription = stringResource(R.string.btn_go_back),
                                modifier = Modifier.size(18.dp),
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The Column applies the Scaffold padding before verticalScroll, so the scroll
                // viewport starts below the top bar. The 16dp horizontal padding comes after it,
                // so that padding scrolls with the content.
                Spacer(Modifier.height(60.dp))

                // App logo
                Image(
                    painter = painterResource(R.drawable.ic_splash_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Crop,
                )

                Spacer(Modifier.height(16.dp))

                // App name
                Text(
                    text = "WordBridge",
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    color = WbColors.textPrimary,
                )

                // me_version is a format string, and the version shown is the fixed literal passed
                // as its argument.
                Spacer(Modifier.height(8.dp))

                // Version
                Text(
                    text = stringResource(R.string.me_version, "0.1.0"),
                    fontSize = 14.sp,
                    color = WbColors.textSecondary,
                )

                Spacer(Modifier.height(40.dp))

                // Row list
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = WbColors.bgSurface),
                ) {
                    // 数据：先建 (title, onClick) 列表，渲染时若干条之间自动放分隔线。
                    // 后端没返回 URL 的项展示时点击无动作，不报错。
                    val privacyTitle = stringResource(R.string.me_privacy_policy)
                    val agreementTitle = stringResource(R.string.me_user_agreement)
                    // Resolved outside the row lambdas because it decides whether the row exists
                    // at all. A blank value such as " " becomes null, so no row is added.
                    val openSourceUrl = uiState.openSourceUrl?.takeIf { it.isNotBlank() }
                    // buildList is inline, so the composable stringResource call inside it is
                    // allowed. The list is rebuilt on each recomposition, so rows follow the
                    // latest state.
                    val items = buildList {
                        add(AboutRowItem(privacyTitle) {
                            uiState.privacyPolicyUrl?.takeIf { it.isNotBlank() }?.let(onOpenUrl)
                        })
                        add(AboutRowItem(agreementTitle) {
                            uiState.userAgreementUrl?.takeIf { it.isNotBlank() }?.let(onOpenUrl)
                        })
                        // 开源声明仅在 server 返回了 URL 才显示。
                        if (openSourceUrl != null) {
                            add(AboutRowItem(stringResource(R.string.vc_title_open_source)) {
                                // The captured local is already non-null and non-blank, so no
                                // second check is needed at click time.
                                onOpenUrl(openSourceUrl)
                            })
                        }
                    }
                    // A divider goes only before rows after the first, so three rows get two
                    // dividers and two rows get one.
                    items.forEachIndexed { idx, item ->
                        if (idx > 0) {
                            // Inset 20dp on each side to line up with the row text padding, drawn
                            // at half thickness and half opacity.
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 20.dp),
                                thickness = 0.5.dp,
                                color = WbColors.border.copy(alpha = 0.5f),
                            )
                        }
                        AboutRow(item.title, item.onClick)
                    }
                }

                Spacer(Modifier.height(40.dp))

                // Copyright
                Text(
                    text = "© 2026 WordBridge",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    color = WbColors.textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
private fun AboutRow(title: String, onClick: () -> Unit) {
    // clickable comes before the horizontal padding, so the whole 52dp-tall, full-width row takes
    // taps, including the padded edges.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = WbColors.textPrimary,
        )
        // The weighted spacer takes all leftover width and pushes the chevron to the end. That is
        // why Arrangement.Start has no visible effect here.
        Spacer(Modifier.weight(1f))
        // A plain ">" character serves as the trailing arrow instead of an icon resource.
        Text(
            text = ">",
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = WbColors.textSecondary.copy(alpha = 0.6f),
        )
    }
}
