/*
 * Keeps the access token in encrypted SharedPreferences and mirrors it in a StateFlow. The flow is
 * seeded from disk at construction, so a saved token survives restarts. saveToken and clear update
 * the file and the flow together, so readers such as AuthInterceptor see the change on their next
 * read.
 */
package com.zallator.core.network

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * token 加密持久化 - AES256-GCM 主密钥。
 *
 * 文件名 `wb_secure_prefs`。
 */
@Singleton
class EncryptedTokenManager @Inject constructor(
    @ApplicationContext context: Context,
) : TokenManager {

    private val prefs: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        FILE_NAME,
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    private val _token = MutableStateFlow(prefs.getString(KEY_TOKEN, null))
    override val token: StateFlow<String?> = _token.asStateFlow()

    override fun saveToken(token: String) {
        // apply() writes in the background, but the flow is set right after, so in-memory readers
        // see the token before the disk write finishes.
        prefs.edit().putString(KEY_TOKEN, token).apply()
        _token.value = token
    }

    override fun clear() {
        prefs.edit().remove(KEY_TOKEN).apply()
        _token.value = null
    }

    private companion object {
        const val FILE_NAME = "wb_secure_prefs"
        const val KEY_TOKEN = "access_token"
    }
}
