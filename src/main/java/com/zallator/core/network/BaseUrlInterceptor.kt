/*
 * Points each request at the environment from ApiEnvironmentProvider by swapping only scheme, host
 * and port. The request goes through untouched when no base URL is set or the base URL fails to
 * parse.
 */
package com.zallator.core.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 在请求发出前从 [ApiEnvironmentProvider] 读当前 env baseUrl，重写 URL 的 host/port/scheme。
 */
class BaseUrlInterceptor(
    private val provider: ApiEnvironmentProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val envBase = provider.currentBaseUrl() ?: return chain.proceed(chain.request())
        val envUrl = envBase.toHttpUrlOrNull() ?: return chain.proceed(chain.request())
        val original = chain.request()
        // Any path in the env base is ignored, so a base ending in /v1 adds no /v1 to the request
        // path. When the base omits a port, HttpUrl supplies the scheme's default, such as 443 for
        // https.
        val originalUrl = original.url
        // 只改 scheme/host/port；path + query 保持。
        val newUrl = originalUrl.newBuilder()
            .scheme(envUrl.scheme)
            .host(envUrl.host)
            .port(envUrl.port)
            .build()
        return chain.proceed(original.newBuilder().url(newUrl).build())
    }
}
