/*
 * Reads the language and API environment settings from the injected managers into one StateFlow,
 * and writes changes back to those managers before updating the flow. Until load runs, the flow
 * holds defaults with no language.
 */
package com.zallator.app.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallator.core.network.ApiEnvironment
import com.zallator.core.network.ApiEnvironmentProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val localeManager: LocaleManager,
    private val apiEnvironmentProvider: ApiEnvironmentProvider,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * Replaces the whole state with current values from both managers, inside viewModelScope.
     */
    fun load() {
        viewModelScope.launch {
            _uiState.value = SettingsUiState(
                language = localeManager.currentOrDefault(),
                environment = apiEnvironmentProvider.environment,
                customBaseUrl = apiEnvironmentProvider.customBaseUrl,
            )
        }
    }

    /**
     * The language is applied first, so the state changes only after setLanguage returns, and an
     * exception leaves the old language shown.
     */
    suspend fun switchLanguage(language: AppLanguage) {
        localeManager.setLanguage(language)
        _uiState.value = _uiState.value.copy(language = language)
    }

    fun setEnvironment(environment: ApiEnvironment, customUrl: String? = null) {
        apiEnvironmentProvider.environment = environment
        if (environment == ApiEnvironment.CUSTOM) {
            // Blank input clears the custom URL
            apiEnvironmentProvider.customBaseUrl = customUrl?.trim()?.takeIf { it.isNotEmpty() }
        }
        // The URL is read back from the provider rather than taken from the argument, so choosing
        // a non-custom environment still shows the previously stored custom URL.
        _uiState.value = _uiState.value.copy(
            environment = environment,
            customBaseUrl = apiEnvironmentProvider.customBaseUrl,
        )
    }
}
