/*
 * Holds four optional strings from the about response; each stays null until a load succeeds.
 */
package com.zallator.app.me

data class AboutUiState(
    val privacyPolicyUrl: String? = null,
    val userAgreementUrl: String? = null,
    val email: String? = null,
    val openSourceUrl: String? = null,
)
