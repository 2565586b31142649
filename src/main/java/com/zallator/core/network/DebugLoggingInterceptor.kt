/*
 * Logs each HTTP exchange under one tag: the request line and headers before proceeding, then
 * status, elapsed time and a short body preview afterwards. If the call throws, it logs a warning
 * with the elapsed time instead. maskSensitive shortens sensitive header values, and the response
 * body is previewed through a peeked copy so the downstream body stays readable.
 */
package com.zallator.core.network

import android.util.Log
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 自定义 HTTP 日志拦截器。
 *
 * 记录：
 *  1. 方法 + URL
 *  2. 请求头（敏感头只打前 8 字节）
 *  3. 状态码 + 耗时
 *  4. 响应体前 512 字节
 *
 * 响应体用 `peekBody(512)` 预览、不实际消耗内容，后续 Converter 仍可正常解析。
 */
@Singleton
class DebugLoggingInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        // The start time is taken before proceeding, so the elapsed time covers the rest of the
        // chain and the network round trip.
        val startNs = System.nanoTime()

        // 请求侧日志
        logRequest(req)

        val resp = try {
            chain.proceed(req)
        } catch (e: Exception) {
            // 请求失败：记录后原样抛出
            Log.w(TAG, "✗ ${req.method} ${req.url} failed (${elapsedMs(startNs)}ms): ${e.message}")
            throw e
        }

        logResponse(resp, elapsedMs(startNs))
        return resp
    }

    private fun logRequest(req: Request) {
        val sb = StringBuilder("→ ${req.method} ${req.url}")
        req.headers.forEach { (name, value) ->
            // 敏感头截断，其他头原样打印
            sb.append("\n   ").append(name).append(": ").append(maskSensitive(name, value))
        }
        // 请求体只标注字节数，不解码
        req.body?.contentLength()?.let { if (it > 0) sb.append("\n   body: ").append(it).append(" bytes") }
        Log.d(TAG, sb.toString())
    }

    private fun logResponse(resp: Response, tookMs: Long) {
        // peekBody 不消费原 body，下游 converter 仍能正常读
        val preview = resp.peekBody(PREVIEW_BYTES.toLong()).string()
            .replace("\n", " ")
            .take(PREVIEW_BYTES)

        // contentLength is -1 when the length is unknown, and the elvis operator also prints -1
        // when there is no body.
        val sb = StringBuilder("← ${resp.code} ${resp.message} (${tookMs}ms, ${resp.body?.contentLength() ?: -1} bytes)")
        if (preview.isNotBlank()) sb.append("\n   body: ").append(preview)
        Log.d(TAG, sb.toString())
    }

    /**
     * Authorization / Cookie / 名称含 token 的头只打前 8 字节 + `…(<len=N>)`。
     */
    private fun maskSensitive(name: String, value: String): String {
        val lower = name.lowercase()
        // The match ignores case, and any header name containing token, such as X-Refresh-Token,
        // is masked as well.
        val isSensitive = lower == "authorization" || lower == "cookie" || lower.contains("token")
        if (!isSensitive || value.isBlank()) return value
        val prefix = value.take(8)
        // Example: the 20-character value "Bearer abcdefghijklm" is logged as "Bearer
        // a…(<len=20>)".
        return "$prefix…(<len=${value.length}>)"
    }

    private fun elapsedMs(startNs: Long): Long =
        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

    private companion object {
        const val TAG = "WB-HTTP"
        const val PREVIEW_BYTES = 512
    }
}
