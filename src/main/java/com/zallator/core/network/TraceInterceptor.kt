/*
 * OkHttp interceptor that changes only the outgoing request and passes the response back
 * untouched.
 */
package com.zallator.core.network

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 给每个请求加一个 `X-Trace-Id`，便于在服务端日志里对上同一次调用。
 */
@Singleton
class TraceInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("X-Trace-Id", UUID.randomUUID().toString())
            .build()
        return chain.proceed(request)
    }
}
