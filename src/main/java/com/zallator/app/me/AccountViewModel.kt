/*
 * Backs the account screen with one StateFlow of AccountUiState, which each operation updates from
 * a coroutine in viewModelScope by copying the current value. Avatar upload runs in order: shrink
 * the picked image to a cached JPEG, fetch upload credentials, upload the file, then save the
 * returned object key to the profile. Logout and account cancellation share a busy flag that drops
 * repeat calls, and both end with loggedOut set to true.
 */
package com.zallator.app.me

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.app.auth.AuthRepository
import com.zallator.app.di.UserRepository
import com.zallator.core.data.upload.UploadRepository
import com.zallator.core.network.TokenManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Owns the account screen state (profile, busy flags) and its operations:
 * profile load, nickname update, avatar upload, cancel-account and logout.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val uploadRepository: UploadRepository,
    private val tokenManager: TokenManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Each update copies the current value, so fields an operation does not touch keep their
     * values.
     */
    private val _uiState = MutableStateFlow(AccountUiState())
    val uiState: StateFlow<AccountUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            // On success the profile is stored and error cleared; on failure the previous profile
            // stays and only error is set.
            runCatching { userRepository.getMe() }
                .onSuccess { profile ->
                    _uiState.value = _uiState.value.copy(loading = false, error = false, profile = profile)
                }
                .onFailure { e ->
                    Log.w(TAG, "getMe failed", e)
                    _uiState.value = _uiState.value.copy(loading = false, error = true)
                }
        }
    }

    fun updateNickname(nickname: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            // onSuccess and onFailure return the same Result, so the state update or log runs
            // before onResult; it gets true only if updateProfile returned without throwing.
            runCatching { userRepository.updateProfile(nickname) }
                .onSuccess { profile -> _uiState.value = _uiState.value.copy(profile = profile) }
                .onFailure { e -> Log.w(TAG, "updateNickname failed", e) }
                .onSuccess { onResult(true) }
                .onFailure { onResult(false) }
        }
    }

    fun uploadAvatar(uri: Uri, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(uploadingAvatar = true)
            runCatching {
                // A null file ends the attempt with false before any credentials are requested.
                val jpeg = compressToJpegFile(uri) ?: return@runCatching false
                try {
                    val creds = uploadRepository.getS3Credentials(
                        fileName = "avatar.jpg",
                        resourceType = "USER_AVATAR",
                        contentType = "image/jpeg",
                    )
                    // A false upload returns false without touching the profile; the finally block
                    // still deletes the file.
                    if (!uploadRepository.uploadFile(creds, jpeg, "image/jpeg")) return@runCatching false
                    // The profile is given the object key the credentials were issued for, so it
                    // points at the uploaded object.
                    val profile = userRepository.updateProfile(avatarKey = creds.objectKey)
                    _uiState.value = _uiState.value.copy(profile = profile)
                    true
                } finally {
                    // The cache file goes once the attempt is over, whatever its outcome.
                    jpeg.delete()
                }
            }.onFailure { e -> Log.w(TAG, "uploadAvatar failed", e) }
                .getOrDefault(false).also { ok ->
                    _uiState.value = _uiState.value.copy(uploadingAvatar = false)
                    // getOrDefault turns any thrown exception into false, and uploadingAvatar is
                    // cleared before the callback in every outcome.
                    onResult(ok)
                }
        }
    }

    /**
     * Drops the session via [AuthRepository.logout] and marks the state as logged out.
     */
    fun logout() {
        // A call made while logout or cancellation is still running is ignored.
        if (_uiState.value.busy) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(busy = true)
            authRepository.logout()
            _uiState.value = _uiState.value.copy(
                busy = false,
                loggedOut = true,
            )
        }
    }

    /**
     * Requests server-side cancellation. Tokens are wiped even if that call fails,
     * and the state is marked as logged out.
     */
    fun cancelAccount() {
        if (_uiState.value.busy) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(busy = true)
            // A failed server request is only logged; the flow continues so the user still ends up
            // logged out.
            runCatching { userRepository.cancelAccount() }
                .onFailure { e -> Log.w(TAG, "cancelAccount failed", e) }
            // Clearing tokens here, whatever the request's outcome, is what keeps the local
            // session from surviving a failed cancel.
            tokenManager.clear()
            _uiState.value = _uiState.value.copy(
                busy = false,
                loggedOut = true,
            )
        }
    }

    /** Downscales to at most 1024px per side and writes a JPEG into the cache dir. */
    private fun compressToJpegFile(uri: Uri): File? {
        return try {
            // A null stream or an undecodable image yields null, which uploadAvatar reports as
            // false.
            val source = context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            } ?: return null
            val maxDim = 1024f
            // For 4000x3000, ratio = min(0.256, 0.341) = 0.256, giving 1024x768; for 800x600 the
            // ratio is above 1 and the bitmap is kept as is, never enlarged.
            val ratio = minOf(maxDim / source.width, maxDim / source.height)
            val scaled = if (ratio < 1f) {
                Bitmap.createScaledBitmap(
                    source,
                    (source.width * ratio).toInt(),
                    (source.height * ratio).toInt(),
                    true,
                )
            } else source
            // The timestamp gives each attempt its own file name in the cache dir.
            val file = File(context.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            file
        } catch (e: Exception) {
            Log.w(TAG, "compress image failed", e)
            null
        }
    }

    private companion object {
        const val TAG = "AccountViewModel"
    }
}
