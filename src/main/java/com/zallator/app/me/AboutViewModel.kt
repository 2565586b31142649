/*
 * Fetches about-us data when load() is called and publishes it as a read-only state flow; any
 * failure is only logged and leaves the state unchanged.
 */
package com.zallator.app.me

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
class AboutViewModel @Inject constructor(
    private val systemApi: SystemApi,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AboutUiState())
    val uiState: StateFlow<AboutUiState> = _uiState.asStateFlow()

    fun load() {
        viewModelScope.launch {
            try {
                val response = systemApi.getAboutUs()
                // A non-success response becomes an ApiException, so it joins the single catch
                // path below.
                if (!response.isSuccess) throw ApiException(response.code, response.message)
                // A success flag with null data also counts as a failure, so the old state is
                // kept.
                val data = response.data ?: throw ApiException(response.code, "empty data")
                // Replaces the whole state and maps the Android-specific open-source URL onto the
                // generic field.
                _uiState.value = AboutUiState(
                    privacyPolicyUrl = data.privacyPolicyUrl,
                    userAgreementUrl = data.userAgreementUrl,
                    email = data.email,
                    openSourceUrl = data.openSourceAndroidUrl,
                )
            } catch (e: Throwable) {
                // HTTP errors keep their status code and I/O errors are wrapped without one;
                // anything else, ApiException included, is logged as is.
                val error = when (e) { is HttpException -> NetworkException(e, e.code()); is IOException -> NetworkException(e); else -> e }
                Log.w("AboutViewModel", "getAboutUs failed", error)
            }
        }
    }
}
