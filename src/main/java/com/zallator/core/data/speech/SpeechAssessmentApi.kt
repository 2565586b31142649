/*
 * Declares Retrofit suspend calls for speech assessments: one creates an assessment, one fetches
 * an assessment by id.
 */
package com.zallator.core.data.speech

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SpeechAssessmentApi {

    @POST("v1/assessments/speech")
    suspend fun create(@Body body: CreateSpeechAssessmentBody): ApiResult<CreateSpeechResponse>

    /**
     * Retrofit puts the id into the {id} path segment.
     */
    @GET("v1/assessments/speech/{id}")
    suspend fun get(@Path("id") id: String): ApiResult<SpeechAssessment>
}
