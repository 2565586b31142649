/*
 * Small Compose wrappers that build the WbColors palette and fixed sizes into Material components,
 * so screens pass only their content and callbacks. Each wrapper applies the caller's Modifier to
 * its outermost layout first and adds its own size or padding after it.
 */
package com.zallator.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zallator.core.ui.R
import com.zallator.core.ui.theme.WbColors

/** 默认主文字色的 Text。 */
@Composable
fun WbText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    fontWeight: FontWeight? = null,
    color: Color = WbColors.textPrimary,
) {
    // Every parameter goes straight to Material Text; only the default colour differs, so a colour
    // the caller passes still wins.
    Text(text = text, modifier = modifier, style = style, fontWeight = fontWeight, color = color)
}

/** 主文字色的 Icon。 */
@Composable
fun WbIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = WbColors.textPrimary,
) {
    // tint defaults to the primary text colour instead of the content colour that Material Icon
    // would otherwise use.
    Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = modifier, tint = tint)
}

/** 品牌色实心主按钮。 */
@Composable
fun PrimaryBrandButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // A height of 52 with a corner radius of 26 gives fully rounded ends. When disabled, the
    // button switches to the border and secondary-text colours.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.height(52.dp),
        shape = RoundedCornerShape(26.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = WbColors.brandPrimary,
            contentColor = WbColors.onPrimary,
            disabledContainerColor = WbColors.border,
            disabledContentColor = WbColors.textSecondary,
        ),
    ) {
        Text(text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** 居中的错误提示 + 重试按钮。 */
@Composable
fun WbErrorState(
    title: String,
    body: String?,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(title, color = WbColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // isNullOrBlank hides the body when it is null, empty or only whitespace, so no empty gap
        // is left above the button.
        if (!body.isNullOrBlank()) {
            Text(
                body,
                color = WbColors.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        // The retry label comes from the core UI string resources, so callers supply only the
        // title, the body and the callback.
        OutlinedButton(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
            Text(stringResource(R.string.btn_retry), color = WbColors.brandStrong)
        }
    }
}

/** 某一步失败时的占位：错误色文字说明失败的环节。 */
@Composable
fun ErrorPlaceholder(stage: String, modifier: Modifier = Modifier) {
    // The caller's modifier gets 24 dp of padding and the text is centred in it; the Box sizes to
    // its content unless the modifier gives it more room.
    Box(modifier = modifier.padding(24.dp), contentAlignment = Alignment.Center) {
        Text(stage, color = WbColors.statusError, textAlign = TextAlign.Center)
    }
}
