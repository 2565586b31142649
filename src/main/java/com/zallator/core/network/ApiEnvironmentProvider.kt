/*
 * Keeps the chosen API environment and an optional custom base URL in a private SharedPreferences
 * file, and turns them into the base URL to use. Each property reads the preference again on every
 * access. Writes use apply, which saves asynchronously.
 */
package com.zallator.core.network

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 读取与持久化当前 [ApiEnvironment]。
 */
@Singleton
class ApiEnvironmentProvider @Inject constructor(
    @ApplicationContext context: Context,
) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("wb_debug_env", Context.MODE_PRIVATE)

    /**
     * A missing or unrecognised stored key reads back as PRODUCTION through fromKey.
     */
    var environment: ApiEnvironment
        get() = ApiEnvironment.fromKey(prefs.getString(KEY_ENVIRONMENT, null))
        set(value) {
            prefs.edit().putString(KEY_ENVIRONMENT, value.key).apply()
        }

    var customBaseUrl: String?
        get() = prefs.getString(KEY_CUSTOM_BASE_URL, null)
        set(value) {
            prefs.edit().putString(KEY_CUSTOM_BASE_URL, value).apply()
        }

    /**
     * 根据当前环境计算最终 BaseUrl；CUSTOM 但未填则返回 null。
     */
    fun currentBaseUrl(): String? = when (environment) {
        ApiEnvironment.PRODUCTION -> "https://server.example"
        ApiEnvironment.LOCAL -> LOCAL_BASE_URL
        // Example: a stored value of "  " trims to empty and gives null, as does no stored value
        // at all.
        ApiEnvironment.CUSTOM -> customBaseUrl?.trim()?.takeIf { it.isNotEmpty() }
    }

    private companion object {
        const val KEY_ENVIRONMENT = "wb.debugEnvironment"
        const val KEY_CUSTOM_BASE_URL = "wb.debugCustomBaseUrl"
        const val LOCAL_BASE_URL = "http://10.0.2.2:8080"
    }
}
