/*
 * Checks BaseUrlInterceptor on its own by running a real OkHttp call. The call's last interceptor
 * records the outgoing URL and answers locally, so nothing reaches the network. Each test puts the
 * provider into CUSTOM with a chosen address before sending, and compares the recorded URL with
 * the expected rewrite.
 */
package com.zallator.core.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseUrlInterceptorTest {
    private val provider = ApiEnvironmentProvider(ApplicationProvider.getApplicationContext<Context>())

    /** Sends [url] through the interceptor and returns the URL that would reach the network. */
    private fun sentUrl(url: String): String {
        var seen: String? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(BaseUrlInterceptor(provider))
            .addInterceptor { chain ->
                seen = chain.request().url.toString()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body("{}".toResponseBody()).build()
            }
            .build()
        // Closing the response releases its body, since only the captured URL matters here.
        client.newCall(Request.Builder().url(url).build()).execute().close()
        return seen!!
    }

    @Test
    fun customBaseUrlRewritesSchemeHostAndPortButKeepsPathAndQuery() {
        provider.environment = ApiEnvironment.CUSTOM
        // Both the spaces and the path "/ignored" are dropped: only the scheme, host and port of
        // the custom address are used, as the expected URL shows.
        provider.customBaseUrl = " http://127.0.0.1:8123/ignored "
        assertEquals(
            "http://127.0.0.1:8123/v1/users/me?x=1",
            sentUrl("https://api.service.example/v1/users/me?x=1"),
        )
    }

    @Test
    fun blankCustomBaseUrlLeavesTheRequestAlone() {
        provider.environment = ApiEnvironment.CUSTOM
        // An address that is blank after trimming counts as none, so the original host stays in
        // place.
        provider.customBaseUrl = "   "
        assertEquals("https://api.service.example/v1/a", sentUrl("https://api.service.example/v1/a"))
    }
}
