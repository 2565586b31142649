/*
 * Phone-number login screen that reads PhoneLoginViewModel's uiState and sends every edit,
 * agreement toggle and send request back to the view model. It reports navigation only through its
 * callbacks. When state.otpSent turns non-null, the screen does one of two things: with no devCode
 * it navigates at once, and with a devCode it first shows a dialog holding that code and navigates
 * only after OK is pressed. In both paths consumeOtpSent is called before onOtpSent. A non-null
 * errorRes shows a short toast. AgreementRow draws the consent toggle and the policy links under
 * the phone field.
 */
package com.zallator.app.auth

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.CheckCircleOutline
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.app.R
import com.zallator.core.ui.theme.WbColors

/**
 * 手机号登录页（仅观察并发送到 [PhoneLoginViewModel]，逻辑见 ViewModel 文件）。
 */
@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onOtpSent: (phone: String, devCode: String?) -> Unit,
    onOpenUrl: (String) -> Unit,
    viewModel: PhoneLoginViewModel = hiltViewModel(),
) {
    // The flow is collected through the lifecycle, which by default pauses below STARTED. Every
    // read of state below recomposes when the view model emits a new value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Holds the dev code currently on screen; null means no dialog. It is kept with remember, not
    // rememberSaveable, so it does not survive recreation of the activity.
    var devCodeDialog by remember { mutableStateOf<String?>(null) }

    // Restarts only when otpSent differs from the previous key. An equal value emitted again does
    // not fire a second time, and null does nothing.
    LaunchedEffect(state.otpSent) {
        state.otpSent?.let { sent ->
            if (sent.devCode != null) {
                // devmode：先弹假验证码提示，用户关闭后再跳转。
                devCodeDialog = sent.devCode
            } else {
                // The event is consumed before the callback, so the view model is told it was
                // handled before the screen navigates away.
                viewModel.consumeOtpSent()
                onOtpSent(sent.phone, null)
            }
        }
    }
    // Keyed on errorRes, so the same error twice in a row shows one toast unless the value changes
    // in between. Null shows nothing.
    LaunchedEffect(state.errorRes) {
        state.errorRes?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    // The padding is applied in order: status bar, then navigation bar, then keyboard. Together
    // with the weighted Spacer this keeps the bottom button above the soft keyboard.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding(),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 24dp button wraps an 18dp icon, so the touch target is the 24dp box.
            IconButton(onClick = onBack, modifier = Modifier.size(24.dp)) {
                Icon(
                    imageVector = Icons.Filled.ArrowBackIosNew,
                    contentDescription = stringResource(R.string.btn_go_back),
                    modifier = Modifier.size(18.dp),
                    tint = Color.Black,
                )
            }
        }

        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.login_get_started),
                color = Color.Black,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.padding(top = 28.dp),
            )
            Text(
                text = stringResource(R.string.login_enter_phone),
                color = Color.Black.copy(alpha = 0.6f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                modifier = Modifier.padding(top = 17.dp),
            )

            // 手机号输入框（直接接管键盘输入）。
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                        .height(56.dp)
                        .background(Color.White.copy(alpha = 0.8f), RoundedCornerShape(12.dp))
                        .padding(horizontal = 11.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The field shows only what the view model stores in state.phone, so any filtering
                // done in onPhoneChange decides the visible text. KeyboardType.Number only asks
                // for a numeric keyboard; it does not reject other characters, such as pasted
                // ones.
                BasicTextField(
                    value = state.phone,
                    onValueChange = viewModel::onPhoneChange,
                    singleLine = true,
                    textStyle = TextStyle(color = Color.Black, fontSize = 16.sp, lineHeight = 20.sp),
                    keyboardOptions =
                        KeyboardOptions(keyboardType = KeyboardType.Number),
                    cursorBrush = SolidColor(WbColors.brandPrimary),
                    modifier = Modifier.fillMaxSize(),
                    decorationBox = { inner ->
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                            // The placeholder is drawn before inner(), so the cursor sits over it,
                            // and it disappears with the first character.
                            if (state.phone.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.login_phone_number),
                                    color = Color.Black.copy(alpha = 0.3f),
                                    fontSize = 16.sp,
                                    lineHeight = 20.sp,
                                )
                            }
                            inner()
                        }
                    },
                )
                // The clear button goes through the same onPhoneChange path as typing, so the view
                // model sees an empty string just as if the user had deleted every character.
                if (state.phone.isNotEmpty()) {
                    IconButton(
                        onClick = { viewModel.onPhoneChange("") },
                        modifier = Modifier.align(Alignment.CenterEnd).size(32.dp),
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = stringResource(R.string.btn_clear),
                            modifier = Modifier.size(16.dp),
                            tint = Color.Black.copy(alpha = 0.5f),
                        )
                    }
                }
            }

            // 协议勾选
            AgreementRow(
                agreed = state.agreed,
                onAgreeToggle = viewModel::onAgreeToggle,
                privacyPolicyUrl = state.privacyPolicyUrl,
                userAgreementUrl = state.userAgreementUrl,
                onOpenUrl = onOpenUrl,
                modifier = Modifier.padding(top = 12.dp),
            )
        }

        // Takes all remaining height, pushing the Next button to the bottom of the outer Column.
        Spacer(Modifier.weight(1f))

        // Requires exactly 11 characters, counted as characters and not digits, plus the agreement
        // flag. Ten characters leave the button disabled, and a twelfth disables it again if the
        // view model allows one.
        val enabled = state.phone.length == 11 && state.agreed
        // A disabled button is drawn at 35% opacity. While sending it stays fully coloured, but
        // clickable is off, so repeated taps cannot start a second sendOtp call.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 16.dp, bottom = 16.dp)
                    .height(52.dp)
                    .background(
                        WbColors.brandPrimary.copy(alpha = if (enabled) 1f else 0.35f),
                        RoundedCornerShape(12.dp),
                    )
                    .clickable(enabled = enabled && !state.sending, onClick = { viewModel.sendOtp() }),
            contentAlignment = Alignment.Center,
        ) {
            // The spinner replaces the label for as long as state.sending is true.
            if (state.sending) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.btn_next),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }
    }

    // Copied to a local val because a delegated var cannot be smart-cast to non-null inside the
    // branch.
    val dialogCode = devCodeDialog
    if (dialogCode != null) {
        // onDismissRequest does nothing, so back presses and outside taps leave the dialog open;
        // only OK moves on.
        AlertDialog(
            onDismissRequest = { /* 必须点确定继续 */ },
            confirmButton = {
                TextButton(
                    onClick = {
                        val sent = state.otpSent
                        devCodeDialog = null
                        if (sent != null) {
                            // state.otpSent is read when OK is pressed. If it is already null by
                            // then, the dialog closes without navigating. Otherwise the shown
                            // dialogCode is passed on as the dev code.
                            viewModel.consumeOtpSent()
                            onOtpSent(sent.phone, dialogCode)
                        }
                    },
                ) { Text("OK") }
            },
            text = { Text(stringResource(R.string.login_dev_code, dialogCode)) },
        )
    }
}

/**
 * Consent row: a circle icon toggles agreement, and the two link texts open their URLs through
 * onOpenUrl. Only the icon changes the agreed flag; the plain texts are not clickable. Each link
 * appears only when its URL is non-null. The two connecting texts are always shown, even when both
 * links are missing.
 */
@Composable
private fun AgreementRow(
    agreed: Boolean,
    onAgreeToggle: () -> Unit,
    privacyPolicyUrl: String?,
    userAgreementUrl: String?,
    onOpenUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row is fixed at 20dp high with 2dp gaps, so the texts must fit on one line at 12sp.
    Row(
        modifier = modifier.height(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // A filled check when agreed, an empty circle otherwise. The tap target is only the 18dp
        // icon, and the 1dp offset lowers the icon without changing the layout.
        Icon(
            imageVector = if (agreed) Icons.Filled.CheckCircleOutline else Icons.Outlined.Circle,
            contentDescription = null,
            modifier =
                Modifier
                    .size(18.dp)
                    .offset(y = 1.dp)
                    .clickable(onClick = onAgreeToggle),
            tint = WbColors.brandPrimary,
        )
        Text(
            text = stringResource(R.string.login_read_and_agree),
            color = Color.Black.copy(alpha = 0.6f),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        // The parameter is a val, so the non-null check also holds inside the click lambda.
        if (userAgreementUrl != null) {
            Text(
                text = stringResource(R.string.login_user_agreement),
                color = WbColors.brandStrong,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                modifier = Modifier.clickable { onOpenUrl(userAgreementUrl) },
            )
        }
        Text(
            text = stringResource(R.string.login_agree_and),
            color = Color.Black.copy(alpha = 0.6f),
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
        // The same rule applies to the privacy link: no URL means no text, while the text before
        // it still shows.
        if (privacyPolicyUrl != null) {
            Text(
                text = stringResource(R.string.login_privacy_policy),
                color = WbColors.brandStrong,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                modifier = Modifier.clickable { onOpenUrl(privacyPolicyUrl) },
            )
        }
    }
}
