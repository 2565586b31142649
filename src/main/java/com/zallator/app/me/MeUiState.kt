/*
 * Me screen state: it starts loading and logged out, with profile and stats null until both load.
 */
package com.zallator.app.me

import com.zallator.app.di.UserProfile
import com.zallator.app.di.UserStats

data class MeUiState(
    val loading: Boolean = true,
    val loggedIn: Boolean = false,
    val profile: UserProfile? = null,
    val stats: UserStats? = null,
    val error: Boolean = false,
)
