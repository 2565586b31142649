/*
 * Shows a full-screen Android WebView for a given URL, under a transparent top app bar that holds
 * the app name and a back button calling onBack. The Scaffold passes its insets as content
 * padding, and the embedded view applies that padding so the page sits below the bar.
 */
package com.zallator.app.me

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import com.zallator.app.R
import com.zallator.core.ui.components.WbIcon
import com.zallator.core.ui.components.WbScreen
import com.zallator.core.ui.components.WbText
import com.zallator.core.ui.icons.Phosphor
import com.zallator.core.ui.icons.PhosphorIconSize

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WebViewScreen(url: String, onBack: () -> Unit) {
    WbScreen {
        // Both the bar and the content colors are transparent, so whatever WbScreen draws shows
        // through behind them.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        WbText(
                            text = stringResource(R.string.app_name),
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.SemiBold,
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                    navigationIcon = {
                        IconButton(onClick = onBack) { WbIcon(Phosphor.arrowLeft(PhosphorIconSize.Medium), stringResource(R.string.btn_go_back)) }
                    },
                )
            },
            containerColor = Color.Transparent,
        ) { inner ->
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // A plain WebViewClient keeps link navigation inside this WebView instead
                        // of handing URLs to another app.
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled = true
                        // Loading happens only in the factory, which runs once when the view is
                        // created; no update block is given, so a later change of url does not
                        // reload the page.
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize().padding(inner),
            )
        }
    }
}
