/*
 * Keeps the interface language as a string tag in the app DataStore and exposes it as a Flow of
 * AppLanguage. Each read maps the stored tag to a matching AppLanguage entry, falling back to a
 * system-locale default. setLanguage writes the tag back, and currentOrDefault takes the first
 * value the flow emits.
 */
package com.zallator.app.me

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zallator.app.appDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 语言偏好持久化层
 *
 * 本类负责读取 DataStore 中的偏好，决策默认值。
 */
@Singleton
class LocaleManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    private val key: Preferences.Key<String> = stringPreferencesKey("wb.interface_language")

    val currentLanguage: Flow<AppLanguage> =
        context.appDataStore.data.map { prefs ->
            val tag = prefs[key]
            // A stored tag that matches no entry's tag also falls back to the default instead of
            // failing.
            if (tag == null) defaultLanguage()
            else AppLanguage.entries.firstOrNull { it.tag == tag } ?: defaultLanguage()
        }

    suspend fun setLanguage(language: AppLanguage) {
        context.appDataStore.edit { it[key] = language.tag }
    }

    /** 读取当前偏好，未设置时返回默认语言 */
    suspend fun currentOrDefault(): AppLanguage = currentLanguage.first()

    /**
     * Only a device language of exactly "en" picks EN; any other, such as "fr", maps to ZH.
     */
    private fun defaultLanguage(): AppLanguage =
        if (Locale.getDefault().language == "en") AppLanguage.EN else AppLanguage.ZH
}
