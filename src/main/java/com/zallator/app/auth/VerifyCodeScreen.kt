/*
 * Renders the verification-code sign-in page and forwards all input to VerifyCodeViewModel,
 * drawing every field from the collected uiState. The code entry uses OTP_CODE_COUNT
 * single-character text fields. Each one reads its digit from the shared code string and writes
 * edits back through onCodeChange, so the boxes hold no copy of the digits themselves. Focus moves
 * forward as digits are entered and back when one is deleted. Effects keyed on state fields show
 * dev-code and error toasts and navigate once loggedIn turns true.
 */
package com.zallator.app.auth

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zallator.app.R
import com.zallator.core.ui.theme.WbColors
import com.zallator.app.auth.VerifyCodeViewModel.Companion.OTP_CODE_COUNT

/**
 * Verify-code page: 4-digit code entry with a resend cooldown; dev-mode codes are toasted here.
 * Calls onLoggedIn once the state reports a completed login.
 */
@Composable
fun VerifyCodeScreen(
    onBack: () -> Unit,
    onLoggedIn: () -> Unit,
    viewModel: VerifyCodeViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED,
    // and each recomposition reads the latest snapshot.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Navigate forward when the auth flow confirms login.
    LaunchedEffect(state.loggedIn) { if (state.loggedIn) onLoggedIn() }
    // Keyed on the toast text, so it runs only when that value changes. consumeDevCodeToast is
    // called after showing so the view model can reset the field; if it were never reset, the same
    // text arriving again would not restart the effect.
    LaunchedEffect(state.devCodeToast) {
        state.devCodeToast?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            viewModel.consumeDevCodeToast()
        }
    }
    // Runs only when errorRes changes, including a change back from null. This effect consumes
    // nothing, so an identical error repeated without an intervening change produces no second
    // toast.
    LaunchedEffect(state.errorRes) {
        state.errorRes?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
    }

    // The background image is drawn first, so the Column sits on top of it; Crop fills the screen
    // without letterboxing.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.ic_splash_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // The inset paddings keep content clear of the system bars. imePadding lifts the
        // bottom-pinned sign-in button above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Navigation bar (back button, no title)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The touch target is 24dp while the back icon inside is 18dp.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.size(24.dp),
                ) {
                    Image(
                        painterResource(R.drawable.ic_nav_back_black),
                        contentDescription = stringResource(R.string.btn_go_back),
                        modifier = Modifier.size(18.dp),
                    )
                }
            }

            // Content
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.login_enter_code),
                    modifier = Modifier.padding(top = 28.dp),
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                )

                Text(
                    text = stringResource(R.string.login_code_sent),
                    modifier = Modifier.padding(top = 17.dp),
                    color = Color.Black.copy(alpha = 0.6f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                )

                // The boxes only display state.code and report edits; the view model decides what
                // is finally stored.
                CodeInputBoxes(
                    code = state.code,
                    onCodeChange = viewModel::onCodeChange,
                    modifier = Modifier.padding(top = 32.dp),
                )

                Row(
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.login_didnt_receive),
                        color = Color.Black.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                    )
                    Spacer(Modifier.width(4.dp))
                    // A positive resendSeconds means cooldown. For example, 30 formats the
                    // countdown label with 30 and dims the link to 40% alpha. At 0 the
                    // tap-to-resend label shows at full alpha.
                    val inCooldown = state.resendSeconds > 0
                    val resendLabel = if (inCooldown) {
                        stringResource(R.string.login_resend_in, state.resendSeconds)
                    } else {
                        stringResource(R.string.login_tap_to_resend)
                    }
                    val resendColor = WbColors.brandStrong.copy(
                        alpha = if (inCooldown) 0.4f else 1.0f,
                    )
                    // The link is also disabled while loggingIn, so a resend cannot start during a
                    // sign-in request.
                    Text(
                        text = resendLabel,
                        modifier = Modifier
                            .clickable(enabled = !inCooldown && !state.loggingIn) { viewModel.resend() }
                            .padding(vertical = 4.dp),
                        color = resendColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            // The weighted spacer takes all leftover height, which pushes the sign-in button to
            // the bottom of the column.
            Spacer(Modifier.weight(1f))

            // With OTP_CODE_COUNT digits required, a code like "123" leaves the button at 35%
            // alpha and not clickable.
            val codeComplete = state.code.length == OTP_CODE_COUNT
            val buttonBg = WbColors.brandPrimary.copy(if (codeComplete) 1.0f else 0.35f)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 16.dp, bottom = 16.dp)
                    .height(52.dp)
                    .background(color = buttonBg, shape = RoundedCornerShape(12.dp))
                    .clickable(enabled = codeComplete && !state.loggingIn) { viewModel.signIn() },
                contentAlignment = Alignment.Center,
            ) {
                // While loggingIn, a spinner replaces the label and the click handler above is
                // disabled, which blocks repeated sign-ins.
                if (state.loggingIn) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = WbColors.onPrimary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(
                        text = stringResource(R.string.login_sign_in),
                        color = WbColors.onPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/** 4-digit code input rendered as 4 individual boxes; backing value is a single string. */
@Composable
private fun CodeInputBoxes(
    code: String,
    onCodeChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // There is one FocusRequester per box, with indices matching box positions. Remembering them
    // keeps the same requesters across recompositions, which the focus moves in onValueChange rely
    // on.
    val focusRequesters = remember { List(OTP_CODE_COUNT) { FocusRequester() } }
    val focusManager = LocalFocusManager.current
    // -1 means no box has been focused yet. The value is set when a box gains focus and is not
    // reset when focus leaves, so the highlighted border stays on the last focused box.
    var focusedIndex by remember { mutableStateOf(-1) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each box shows the character at index i of code, or an empty field when code is shorter
        // than i + 1.
        repeat(OTP_CODE_COUNT) { i ->
            val digit = code.getOrNull(i)?.toString().orEmpty()
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(Color.White.copy(alpha = 0.8f), RoundedCornerShape(12.dp))
                    .border(
                        width = if (focusedIndex == i) 1.dp else 0.dp,
                        color = WbColors.brandPrimary,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .onFocusChanged { state -> if (state.isFocused) focusedIndex = i },
                contentAlignment = Alignment.Center,
            ) {
                // The field shows at most one character, so typing into a filled box produces a
                // two-character newValue. Filtering keeps only digits, which also drops
                // non-numeric paste content.
                BasicTextField(
                    value = digit,
                    onValueChange = { newValue: String ->
                        val filtered = newValue.filter { it.isDigit() }
                        if (filtered.isNotEmpty()) {
                            // Spread typed or pasted digits across this box and the following ones
                            val chars = code.padEnd(OTP_CODE_COUNT, '\u0000').toCharArray()
                            // Writing starts at this box and advances one slot per digit. For
                            // example, with code "12", typing 5 into box 1 yields "25": '2' goes
                            // to index 1, '5' to index 2, and target ends at 3.
                            var target = i
                            for (ch in filtered) {
                                // Digits past the last box are dropped; pasting six digits into
                                // box 2 of four writes only two.
                                if (target < OTP_CODE_COUNT) {
                                    chars[target] = ch
                                    target += 1
                                }
                            }
                            // The edit is reported rather than stored locally; the boxes change
                            // only when the new code comes back through state.
                            onCodeChange(String(chars).trimEnd())
                            // Focus jumps to the first box after the last written digit. When the
                            // digits reached the final box, focus is cleared instead, which
                            // dismisses the keyboard.
                            if (target < OTP_CODE_COUNT) focusRequesters[target].requestFocus()
                            else focusManager.clearFocus()
                        } else if (newValue.isEmpty()) {
                            // Only a completely empty newValue counts as a deletion. Input that
                            // filters to nothing but was not empty, such as a letter, falls
                            // through both branches and leaves code unchanged.
                            val chars = code.padEnd(OTP_CODE_COUNT, '\u0000').toCharArray()
                            // The deleted slot becomes a space and trailing spaces are trimmed, so
                            // deleting in the last box of "1234" gives "123".
                            chars[i] = ' '
                            onCodeChange(String(chars).trimEnd())
                            // After a deletion, focus steps back one box; box 0 keeps focus
                            // because it has no predecessor.
                            if (i > 0) focusRequesters[i - 1].requestFocus()
                        }
                    },
                    modifier = Modifier
                        .size(56.dp)
                        .focusRequester(focusRequesters[i]),
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    ),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    cursorBrush = SolidColor(WbColors.brandPrimary),
                    decorationBox = { innerTextField -> innerTextField() },
                )
            }
        }
    }
}
