/*
 * Retrofit endpoints for stroke assessments: one creates an assessment, and two address it by a
 * path id. Every call suspends and returns an ApiResult.
 */
package com.zallator.feature.practice.data

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StrokeAssessmentApi {
    @POST("v1/assessments/strokes")
    suspend fun create(@Body body: CreateStrokeAssessmentBody): ApiResult<StrokeAssessmentCreated>

    @GET("v1/assessments/strokes/{id}")
    suspend fun get(@Path("id") id: String): ApiResult<StrokeAssessment>

    /**
     * The result type is ApiResult<Unit>, so a successful submit carries no data.
     */
    @POST("v1/assessments/strokes/{id}/submit")
    suspend fun submit(@Path("id") id: String, @Body body: SubmitStrokeAssessmentBody): ApiResult<Unit>
}
