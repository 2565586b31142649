package com.zallator.app.di

import kotlinx.serialization.Serializable

/** `GET v1/system/aboutus`。 */
@Serializable
data class AboutUsResponse(
    val privacyPolicyUrl: String? = null,
    val userAgreementUrl: String? = null,
    val email: String? = null,
    val openSourceAndroidUrl: String? = null,
)
