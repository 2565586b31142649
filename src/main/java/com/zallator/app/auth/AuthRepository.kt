/*
 * Wraps the auth endpoints so callers get plain results or exceptions: an unsuccessful ApiResult
 * or missing data becomes ApiException, and HTTP and I/O failures become NetworkException. A
 * successful login stores the access token through TokenManager, and logout clears it. The OTP
 * resend cooldown is stored as an absolute end time in the app DataStore and read back as
 * remaining seconds.
 */
package com.zallator.app.auth

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.zallator.app.appDataStore
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.core.network.TokenManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

@Singleton
class AuthRepository @Inject constructor(
    private val api: AuthApi,
    private val tokenManager: TokenManager,
    @ApplicationContext private val context: Context,
) {
    /**
     * Holds an epoch-millisecond end time, not a duration; if absent, there is no cooldown.
     */
    private val otpCooldownKey = longPreferencesKey("wb.otp_resend_cooldown")

    suspend fun sendOtp(phone: String): OtpSendResponse {
        return try {
            val result = api.sendOtp(SendOtpBody(target_type = TYPE_PHONE, target = phone, purpose = PURPOSE_LOGIN))
            if (!result.isSuccess) throw ApiException(result.code, result.message)
            // A success flag with null data still counts as failure, reusing the server's code.
            result.data ?: throw ApiException(result.code, "empty data")
        } catch (e: HttpException) {
            // Retrofit HTTP errors keep their status code in NetworkException; plain I/O failures
            // carry none.
            throw NetworkException(e, e.code())
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    suspend fun login(phone: String, code: String): AuthTokenResponse {
        return try {
            val result = api.otpLogin(OtpLoginBody(type = TYPE_PHONE, identifier = phone, code = code))
            if (!result.isSuccess) throw ApiException(result.code, result.message)
            val data = result.data ?: throw ApiException(result.code, "empty data")
            // The token is persisted before the response is handed back.
            tokenManager.saveToken(data.accessToken)
            data
        } catch (e: HttpException) {
            throw NetworkException(e, e.code())
        } catch (e: IOException) {
            throw NetworkException(e)
        }
    }

    // Server-side logout failures are ignored; the local token is always cleared.
    suspend fun logout() {
        try {
            val result = api.logout()
            // This ApiException is swallowed by the catch below; it only skips straight to
            // cleanup.
            if (!result.isSuccess) throw ApiException(result.code, result.message)
        } catch (_: Exception) {
        } finally {
            tokenManager.clear()
        }
    }

    suspend fun setOtpResendCooldownEndAt(endAtMillis: Long) {
        context.appDataStore.edit { prefs ->
            prefs[otpCooldownKey] = endAtMillis
        }
    }

    suspend fun otpResendCooldownSeconds(): Int {
        val prefs = context.appDataStore.data.first()
        val endAt = prefs[otpCooldownKey] ?: return 0
        val diff = endAt - System.currentTimeMillis()
        // Integer division truncates, so 2,500 ms left gives 2 seconds; an end time already past
        // gives a negative value, which is clamped to 0.
        return (diff / 1000).toInt().coerceAtLeast(0)
    }

    private companion object {
        const val TYPE_PHONE = "phone"
        const val PURPOSE_LOGIN = 1
    }
}
