/*
 * Contract for storing the login token and exposing it as an observable StateFlow.
 */
package com.zallator.core.network

import kotlinx.coroutines.flow.StateFlow

/**
 * 登录 token 的读写；[EncryptedTokenManager] 是唯一实现。
 */
interface TokenManager {
    /** 当前 token；未登录为 null。 */
    val token: StateFlow<String?>

    fun saveToken(token: String)

    fun clear()
}
