package com.zallator.feature.practice.data

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Fetches stroke data for the characters given in the request body.
 */
interface StrokeApi {
    /**
     * Relative path, so Retrofit resolves it against its base URL.
     */
    @POST("v1/characters/strokes")
    suspend fun getStrokes(@Body body: StrokeQueryBody): ApiResult<List<StrokeResponseItem>>
}
