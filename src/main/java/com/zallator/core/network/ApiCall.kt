/*
 * Runs a Retrofit suspend call that returns an ApiResult envelope and gives back either its data
 * or a thrown exception, so callers handle only NetworkException for transport failures and
 * ApiException for business failures. apiCall tries once. apiCallWithRetry repeats the whole call
 * after transport failures, waiting longer each time, and unwraps the envelope by the same rules.
 * Both are inline with a reified T, so the Unit check can compare classes at runtime.
 */
package com.zallator.core.network

import java.io.IOException
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * 包裹 Retrofit suspend 调用，把 ApiResult 拆开：
 *  - HttpException  → [NetworkException]（带 HTTP 状态码）
 *  - IOException    → [NetworkException]
 *  - 业务失败（!isSuccess） → [ApiException]
 *  - 成功且 data == null：
 *      - reified T 不是 Unit  → [ApiException]（数据应该存在但没有）
 *      - reified T 是 Unit    → 返回 Unit
 */
suspend inline fun <reified T : Any> apiCall(block: suspend () -> ApiResult<T>): T {
    // An ApiException thrown inside block passes through unchanged, not wrapped.
    val result = try {
        block()
    } catch (e: HttpException) {
        // The HTTP status is carried into the NetworkException; the IOException branch below has
        // no status to pass.
        throw NetworkException(e, e.code())
    } catch (e: IOException) {
        throw NetworkException(e)
    } catch (e: ApiException) {
        throw e
    }

    // The envelope's own code and message are used, even when data is also present.
    if (!result.isSuccess) {
        throw ApiException(result.code, result.message)
    }
    val data = result.data
    // Example: a successful envelope with no data returns Unit when T is Unit, but throws
    // ApiException(code, "empty data") when T is, say, String.
    if (data == null) {
        // 若调用端声明 T = Unit，无需后端返回 data 字段。
        if (T::class == Unit::class) return Unit as T
        // For any T other than Unit, missing data counts as an error.
        throw ApiException(result.code, "empty data")
    }
    return data
}

/**
 * 带简单退避重试的版本。
 * 仅对 [NetworkException] 重试；[ApiException] 直接抛出。
 */
suspend inline fun <reified T : Any> apiCallWithRetry(
    attempts: Int = 3,
    retryDelayMs: Long = 300L,
    block: suspend () -> ApiResult<T>,
): T {
    // Holds the failure of the most recent attempt, which is what the caller sees once every
    // attempt has failed.
    var lastError: Throwable? = null
    // With the defaults of 3 attempts and 300 ms, the waits are 300 ms and then 600 ms. There is
    // no wait after the last attempt.
    repeat(attempts) { index ->
        try {
            val result = block()
            if (!result.isSuccess) {
                throw ApiException(result.code, result.message)
            }
            val data = result.data
            if (data == null) {
                // 调用端以 Unit 作为 T 时，后端可不返回 data。
                if (T::class == Unit::class) return Unit as T
                throw ApiException(result.code, "empty data")
            }
            return data
        } catch (e: HttpException) {
            lastError = NetworkException(e, e.code())
        } catch (e: IOException) {
            lastError = NetworkException(e)
        } catch (e: NetworkException) {
            // A NetworkException thrown by block is also retried.
            lastError = e
        } catch (e: ApiException) {
            // Business errors are never retried.
            if (e.code == ErrorCodes.TOKEN_EXPIRED || e.code == ErrorCodes.TOKEN_INVALID) throw e
            throw e
        }
        if (index < attempts - 1) {
            delay(retryDelayMs * (index + 1))
        }
    }
    // The fallback is only reached when attempts is 0 or less, so block never ran.
    throw lastError ?: NetworkException(RuntimeException("retry exhausted"))
}
