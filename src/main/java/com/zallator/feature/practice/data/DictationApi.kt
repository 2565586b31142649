/*
 * Retrofit interface for dictation practice: a suspend GET returns the word list, and a suspend
 * POST sends one practice record as the request body.
 */
package com.zallator.feature.practice.data

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DictationApi {
    @GET("v1/practice/dictation/words")
    suspend fun getWords(): ApiResult<List<DictationWord>>

    @POST("v1/practice/dictation/records")
    suspend fun record(@Body body: DictationRecordBody): ApiResult<Unit>
}
