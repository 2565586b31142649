package com.zallator.core.network

import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.HttpException

class NetworkRulesTest {

    private inline fun <reified E : Throwable> thrown(block: () -> Unit): E {
        try {
            block()
        } catch (e: Throwable) {
            if (e is E) return e
            throw e
        }
        fail("nothing thrown")
        throw AssertionError()
    }

    private fun http(code: Int) = HttpException(
        retrofit2.Response.error<Any>(code, "{}".toResponseBody()),
    )

    @Test
    fun apiCallMapsEveryFailureToItsException() = runBlocking {
        assertEquals("ok", apiCall { ApiResult(0, data = "ok") })
        assertEquals(Unit, apiCall<Unit> { ApiResult(0) })
        assertEquals(40009, thrown<ApiException> { runBlocking { apiCall<String> { ApiResult(40009, "bad") } } }.code)
        assertEquals("empty data", thrown<ApiException> { runBlocking { apiCall<String> { ApiResult(0) } } }.message)
        assertEquals(503, thrown<NetworkException> { runBlocking { apiCall<String> { throw http(503) } } }.httpCode)
        assertEquals(-1, thrown<NetworkException> { runBlocking { apiCall<String> { throw IOException("down") } } }.httpCode)
    }

    @Test
    fun apiCallWithRetryRetriesNetworkErrorsOnlyAndGivesUpAfterTheLastAttempt() = runBlocking {
        var calls = 0
        val value = apiCallWithRetry(retryDelayMs = 1) {
            calls++
            if (calls < 3) throw IOException("flaky") else ApiResult(0, data = 7)
        }
        assertEquals(7 to 3, value to calls)

        calls = 0
        thrown<NetworkException> { runBlocking { apiCallWithRetry<Int>(retryDelayMs = 1) { calls++; throw http(500) } } }
        assertEquals(3, calls)

        calls = 0
        thrown<ApiException> { runBlocking { apiCallWithRetry<Int>(retryDelayMs = 1) { calls++; ApiResult(40105) } } }
        assertEquals(1, calls)
    }

    private class FakeTokens(initial: String?) : TokenManager {
        override val token = MutableStateFlow(initial)
        override fun saveToken(token: String) { this.token.value = token }
        override fun clear() { token.value = null }
    }

    private fun send(interceptor: AuthInterceptor, code: Int): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("x").body("{}".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1/v1/users/me").build()).execute().close()
        return seen!!
    }

    @Test
    fun authInterceptorSendsTheBearerTokenAndReportsA401() {
        var unauthorized = 0
        val withToken = AuthInterceptor(FakeTokens("abc")).apply { onUnauthorized = { unauthorized++ } }
        assertEquals("Bearer abc", send(withToken, 200).header("Authorization"))
        assertEquals(0, unauthorized)
        send(withToken, 401)
        assertEquals(1, unauthorized)

        val blank = AuthInterceptor(FakeTokens("  "))
        assertNull(send(blank, 200).header("Authorization"))
    }

    @Test
    fun pendingActionsRunInOrderOnceAndClearDropsThem() = runBlocking {
        val queue = PendingActionQueue()
        val ran = mutableListOf<Int>()
        queue.enqueue { ran += 1 }
        queue.enqueue { ran += 2 }
        queue.drain()
        queue.drain()
        assertEquals(listOf(1, 2), ran)

        queue.enqueue { ran += 3 }
        queue.clear()
        queue.drain()
        assertEquals(listOf(1, 2), ran)
    }

    @Test
    fun errorClassifierRangesAreInclusive() {
        assertTrue(!ErrorClassifier.isAuthError(40100) && ErrorClassifier.isAuthError(40101) && ErrorClassifier.isAuthError(40199))
        assertTrue(ErrorClassifier.isNotFound(40400) && !ErrorClassifier.isNotFound(40500))
        assertTrue(ErrorClassifier.isConflict(40999) && ErrorClassifier.isServerError(50001))
    }
}
