/*
 * Retrofit endpoints for sending a one-time code, trading it for a token and logging out, each
 * returning an ApiResult wrapper.
 */
package com.zallator.app.auth

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("v1/auth/otp/send")
    suspend fun sendOtp(@Body body: SendOtpBody): ApiResult<OtpSendResponse>

    @POST("v1/auth/otp/login")
    suspend fun otpLogin(@Body body: OtpLoginBody): ApiResult<AuthTokenResponse>

    @POST("v1/auth/logout")
    suspend fun logout(): ApiResult<Unit>
}
