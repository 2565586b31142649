/*
 * Holds the phone-login screen state in one StateFlow and sends the one-time code. Phone input is
 * reduced to at most 11 digits. sendOtp runs only with exactly 11 digits and no send in flight. On
 * success it sets a 60-second resend cooldown and publishes an OtpSent event that the screen
 * clears with consumeOtpSent. On creation it loads the agreement links and falls back to fixed
 * URLs when the server leaves them blank. Errors become string resources through
 * friendlyMessageRes.
 */
package com.zallator.app.auth

import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.app.R
import com.zallator.app.di.SystemApi
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class PhoneLoginViewModel @Inject constructor(
    private val repository: AuthRepository,
    private val systemApi: SystemApi
) : ViewModel() {

    /**
     * devCode is the code the server returned, or null when that code is missing or empty.
     */
    data class OtpSent(val phone: String, val devCode: String?)

    data class PhoneLoginUiState(
        val phone: String = "",
        val agreed: Boolean = false,
        val sending: Boolean = false,
        @StringRes val errorRes: Int? = null,
        val otpSent: OtpSent? = null,

        val privacyPolicyUrl: String? = null,
        val userAgreementUrl: String? = null
    )

    private val _uiState = MutableStateFlow(PhoneLoginUiState())
    val uiState: StateFlow<PhoneLoginUiState> = _uiState.asStateFlow()

    init {

        loadAgreementUrls()
    }

    fun onPhoneChange(value: String) {

        // Non-digits are dropped before truncating, so "138-0013-8000x" becomes "13800138000".
        // Every edit also clears any shown error.
        _uiState.value = _uiState.value.copy(phone = value.filter { it.isDigit() }.take(11), errorRes = null)
    }

    fun onAgreeToggle() {
        _uiState.value = _uiState.value.copy(agreed = !_uiState.value.agreed)
    }

    fun sendOtp() {
        // This snapshot is taken before launching, so the request uses this phone even if the
        // field is edited while it waits.
        val s = _uiState.value

        if (s.phone.length != 11) return
        // viewModelScope starts on Main.immediate, so sending is set before the first suspension
        // and a second tap returns here.
        if (s.sending) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(sending = true, errorRes = null)
            try {
                val data = repository.sendOtp(s.phone)
                // Resend is blocked for 60 seconds after a successful send
                repository.setOtpResendCooldownEndAt(System.currentTimeMillis() + 60_000L)
                // Rereading _uiState.value rather than s keeps changes made during the request,
                // such as a toggled agreement.
                _uiState.value = _uiState.value.copy(
                    sending = false,
                    otpSent = OtpSent(phone = s.phone, devCode = data.code?.takeIf { it.isNotEmpty() })
                )
            } catch (e: Exception) {
                Log.w("PhoneLoginVM", "sendOtp failed", e)
                // otpSent is left untouched, so a failed send raises no navigation event.
                _uiState.value = _uiState.value.copy(
                    sending = false,
                    errorRes = e.friendlyMessageRes()
                )
            }
        }
    }

    /**
     * Call after acting on otpSent; otherwise every new collector sees the same event again.
     */
    fun consumeOtpSent() {
        _uiState.value = _uiState.value.copy(otpSent = null)
    }

    private fun loadAgreementUrls() {
        viewModelScope.launch {
            runCatching {
                // Transport failures are reported as NetworkException
                val result = try {
                    systemApi.getAboutUs()
                } catch (e: HttpException) {
                    // The HTTP status code is kept on the NetworkException.
                    throw NetworkException(e, e.code())
                } catch (e: IOException) {
                    throw NetworkException(e)
                }
                // A reply marked unsuccessful, or one with null data, becomes an ApiException.
                if (!result.isSuccess) throw ApiException(result.code, result.message)
                result.data ?: throw ApiException(result.code, "empty data")
            }
                .onSuccess { about ->
                    _uiState.value = _uiState.value.copy(
                        privacyPolicyUrl = about.privacyPolicyUrl.takeUnless { it.isNullOrBlank() } ?: FALLBACK_PRIVACY,
                        userAgreementUrl = about.userAgreementUrl.takeUnless { it.isNullOrBlank() } ?: FALLBACK_AGREEMENT
                    )
                }
                .onFailure { e ->
                    Log.w("PhoneLoginVM", "getAboutUs failed", e)

                }
        }
    }

    companion object {
        private const val FALLBACK_AGREEMENT = "https://static.example/html/aboutus/terms_of_service_en.html"
        private const val FALLBACK_PRIVACY = "https://static.example/html/aboutus/privacy_policy_en.html"
    }
}

@StringRes
fun Exception.friendlyMessageRes(): Int = when (this) {
    is NetworkException -> R.string.error_network_retry
    is ApiException -> when (code) {
        // Only these three codes get their own message; any other code and any other exception
        // give error_request_failed.
        40009 -> R.string.error_code_expired
        40010 -> R.string.error_send_frequent
        40011 -> R.string.error_send_limit
        else  -> R.string.error_request_failed
    }
    else -> R.string.error_request_failed
}
