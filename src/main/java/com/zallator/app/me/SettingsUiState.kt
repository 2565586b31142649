/*
 * Settings screen snapshot: language (null until loaded), API environment, custom base URL.
 */
package com.zallator.app.me

import com.zallator.core.network.ApiEnvironment

data class SettingsUiState(
    val language: AppLanguage? = null,
    val environment: ApiEnvironment = ApiEnvironment.PRODUCTION,
    val customBaseUrl: String? = null,
)
