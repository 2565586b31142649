/*
 * Unit tests for AuthInterceptor and PendingActionQueue that need no Android runtime. send runs
 * one OkHttp call through the interceptor under test and then through a terminal interceptor. That
 * interceptor captures the request as it left the auth step and replies with the chosen status
 * code, so one call can check both the added header and the 401 callback. The queue test shows
 * that actions run in enqueue order, each only once, and that clear discards actions that have not
 * run yet.
 */
package com.zallator.core.network

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NetworkRulesTest {

    /**
     * An in-memory TokenManager whose saveToken and clear update the same MutableStateFlow that is
     * exposed as token.
     */
    private class FakeTokens(initial: String?) : TokenManager {
        override val token = MutableStateFlow(initial)
        override fun saveToken(token: String) { this.token.value = token }
        override fun clear() { token.value = null }
    }

    private fun send(interceptor: AuthInterceptor, code: Int): Request {
        var seen: Request? = null
        // The capturing interceptor comes second, so it sees the request after AuthInterceptor has
        // changed it.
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
        // The callback fires on the 401 response; the header of this request is not checked again.
        send(withToken, 401)
        assertEquals(1, unauthorized)

        // A whitespace-only token counts as absent, so no Authorization header is sent.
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
        // The second drain finds the queue already empty, which is why each action appears only
        // once.
        queue.drain()
        assertEquals(listOf(1, 2), ran)

        queue.enqueue { ran += 3 }
        queue.clear()
        queue.drain()
        assertEquals(listOf(1, 2), ran)
    }
}
