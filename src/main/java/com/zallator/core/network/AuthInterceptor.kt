/*
 * Adds a bearer token to each outgoing request and reports HTTP 401 responses through a settable
 * callback, while still returning the response to the caller.
 */
package com.zallator.core.network

import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 自动注入 Authorization: Bearer {token}。
 * 401 响应触发 [onUnauthorized]。
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val tokenManager: TokenManager,
) : Interceptor {

    /** 收到 401 响应时的回调 */
    var onUnauthorized: (() -> Unit)? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The token is read fresh on every request, so a token saved or cleared takes effect on
        // the next call; a null or blank token sends the request unchanged.
        val token = tokenManager.token.value
        val req = if (!token.isNullOrBlank()) {
            original.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        } else original

        val response = chain.proceed(req)
        // This checks the HTTP status, not ApiResult.code, so a business code such as 40105 inside
        // a 200 body does not fire the callback.
        if (response.code == 401) {
            onUnauthorized?.invoke()
        }
        return response
    }
}
