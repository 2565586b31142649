/*
 * Retrofit interface whose suspending getAboutUs issues a GET on v1/system/aboutus.
 */
package com.zallator.app.di

import com.zallator.core.network.ApiResult
import retrofit2.http.GET

interface SystemApi {
    // 关于我们
    @GET("v1/system/aboutus")
    suspend fun getAboutUs(): ApiResult<AboutUsResponse>
}
