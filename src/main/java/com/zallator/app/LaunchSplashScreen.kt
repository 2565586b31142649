/*
 * Draws the launch splash: a full-screen background image with a centred column of logo, app name
 * and slogan laid over it. It holds no state and takes only a modifier, so whoever places it
 * decides when it shows and hides; MainActivityContent keeps it above the app root and fades it
 * out. All text and colours come from resources, so the splash uses the interface language that
 * MainActivity.attachBaseContext set on the context.
 */
package com.zallator.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 启动页：全屏背景 + logo + 应用名 + 标语。 */
@Composable
fun LaunchSplashScreen(modifier: Modifier = Modifier) {
    // The background is the first child, so the centred column is drawn on top of it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Crop fills the whole screen and trims whatever overflows, so the image keeps its aspect
        // ratio with no empty bands. A null contentDescription leaves these decorative images out
        // of accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_splash_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_splash_logo),
                contentDescription = null,
                modifier = Modifier.size(96.dp),
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.app_name),
                color = colorResource(R.color.launch_title_color),
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.splash_slogan),
                color = colorResource(R.color.launch_subtitle_color),
                fontSize = 16.sp,
            )
        }
    }
}
