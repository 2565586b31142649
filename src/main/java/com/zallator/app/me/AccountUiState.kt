/*
 * Immutable snapshot of the account screen: loading starts true, everything else false or null.
 */
package com.zallator.app.me

import com.zallator.app.di.UserProfile

data class AccountUiState(
    val loading: Boolean = true,
    val profile: UserProfile? = null,
    val busy: Boolean = false,
    val uploadingAvatar: Boolean = false,
    val error: Boolean = false,
    val loggedOut: Boolean = false,
)
