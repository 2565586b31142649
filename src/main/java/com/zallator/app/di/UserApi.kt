/*
 * Retrofit suspend calls for the current user's profile, stats, level, level definitions and
 * account cancellation, with every response typed as ApiResult.
 */
package com.zallator.app.di

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi {
    @GET("v1/users/me") suspend fun getMe(): ApiResult<UserProfile>
    @GET("v1/users/me/stats") suspend fun getStats(): ApiResult<UserStats>
    /**
     * PATCH sends an UpdateProfileBody and decodes the response as a full UserProfile.
     */
    @PATCH("v1/users/me") suspend fun updateProfile(@Body body: UpdateProfileBody): ApiResult<UserProfile>

    // ── 用户等级 ───────────────────────────────────
    /** 当前用户等级 */
    @GET("v1/users/me/level") suspend fun getLevel(): ApiResult<UserLevel>
    /** 等级定义列表 */
    @GET("v1/level/definitions") suspend fun levelDefinitions(): ApiResult<List<LevelDefinition>>
    /** 更新等级 */
    @PUT("v1/users/me/level") suspend fun updateLevel(@Body body: UpdateLevelBody): ApiResult<UserLevel>

    /** 注销账号 */
    @POST("v1/auth/cancel") suspend fun cancelAccount(): ApiResult<Unit>
}
