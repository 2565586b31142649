package com.zallator.app.auth

import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Verify-code step of phone login. Owns the 4-digit OTP entry, the 60s resend countdown, and the
 * login call. The countdown is read from the repository's persisted cooldown so re-entering the
 * screen doesn't reset the timer.
 *
 * The send-otp `code` is surfaced via [VerifyCodeUiState.devCodeToast] once per send so the screen
 * can show it.
 */
@HiltViewModel
class VerifyCodeViewModel @Inject constructor(
    private val repository: AuthRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class VerifyCodeUiState(
        val code: String = "",
        val resendSeconds: Int = 0,
        val loggingIn: Boolean = false,
        @StringRes val errorRes: Int? = null,
        val loggedIn: Boolean = false,
        /** One-shot OTP code returned by sendOtp. */
        val devCodeToast: String? = null,
    )

    private val _uiState = MutableStateFlow(VerifyCodeUiState())
    val uiState: StateFlow<VerifyCodeUiState> = _uiState.asStateFlow()

    val canResend: Boolean get() = _uiState.value.resendSeconds == 0

    /** Phone and optional pre-filled code arrive as nav args. */
    private val phone: String = savedStateHandle["phone"] ?: ""
    private val initialCode: String = savedStateHandle["initialCode"] ?: ""

    private var countdownJob: Job? = null

    init {
        // The pre-filled code is cleaned the same way as typed input. For example, "12a345"
        // becomes "1234".
        _uiState.value = _uiState.value.copy(code = initialCode.filter { it.isDigit() }.take(OTP_CODE_COUNT))
        // Seed the countdown so re-entering the step keeps the persisted cooldown.
        startCountdown()
    }

    /** Keeps only digits, at most 4 of them, and clears any shown error. */
    fun onCodeChange(value: String) {
        _uiState.value = _uiState.value.copy(code = value.filter { it.isDigit() }.take(OTP_CODE_COUNT), errorRes = null)
    }

    fun resend() {
        // Resend is blocked while the cooldown runs or a login is in flight.
        if (!canResend || _uiState.value.loggingIn) return
        viewModelScope.launch {
            try {
                val response = repository.sendOtp(phone)
                // A missing or empty code is not surfaced.
                val devCode = response.code?.takeUnless { it.isEmpty() }
                // The cooldown is stored as an absolute end time 60 s ahead, so the countdown can
                // be rebuilt from the clock. For example, leaving the screen after 20 s and coming
                // back shows about 40.
                repository.setOtpResendCooldownEndAt(System.currentTimeMillis() + 60_000L)
                _uiState.value = _uiState.value.copy(devCodeToast = devCode)
                // This must run after the end time is saved, so that the first read sees the new
                // cooldown.
                startCountdown()
            } catch (e: Exception) {
                Log.w("VerifyCodeVM", "resend failed", e)
                // The cooldown is saved only after sendOtp succeeds, so a failed send leaves
                // resend available.
                _uiState.value = _uiState.value.copy(errorRes = e.friendlyMessageRes())
            }
        }
    }

    fun signIn() {
        val code = _uiState.value.code
        if (code.length != OTP_CODE_COUNT || _uiState.value.loggingIn) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(loggingIn = true, errorRes = null)
            try {
                repository.login(phone, _uiState.value.code)
                // After a successful login the timer is no longer needed.
                countdownJob?.cancel()
                _uiState.value = _uiState.value.copy(loggingIn = false, loggedIn = true)
            } catch (e: Exception) {
                Log.w("VerifyCodeVM", "signIn failed", e)
                _uiState.value = _uiState.value.copy(loggingIn = false, errorRes = e.friendlyMessageRes())
            }
        }
    }

    /** Consume the one-shot dev code toast after the UI surfaces it. */
    fun consumeDevCodeToast() {
        _uiState.value = _uiState.value.copy(devCodeToast = null)
    }

    private fun startCountdown() {
        // Cancels any earlier loop so only one job writes resendSeconds.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // Re-read the persisted cooldown each tick rather than decrementing locally.
            while (true) {
                val remaining = repository.otpResendCooldownSeconds()
                _uiState.value = _uiState.value.copy(resendSeconds = remaining)
                // The loop ends once the cooldown runs out, leaving no job running until the next
                // send.
                if (remaining <= 0) break
                delay(1_000)
            }
        }
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }

    companion object {
        const val OTP_CODE_COUNT = 4
    }
}
