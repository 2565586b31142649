/*
 * Declares suspend Retrofit calls for flashcard review, stats, creation, lookup, listing and
 * status updates, each wrapped in ApiResult. A review round fetches cards with getReviewCards,
 * then reports them through completeReview.
 */
package com.zallator.core.data.flashcard

import com.zallator.core.network.ApiResult
import com.zallator.core.network.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit API interface for flashcard endpoints. */
interface FlashcardApi {

    /**
     * Sends count as a query parameter, defaulting to 10.
     */
    @GET("v1/practice/flashcards/review")
    suspend fun getReviewCards(@Query("count") count: Int = 10): ApiResult<FlashcardReviewResponse>

    @POST("v1/practice/flashcards/review/complete")
    suspend fun completeReview(@Body body: CompleteReviewBody): ApiResult<ReviewCompleteResponse>

    @GET("v1/practice/flashcards/stats")
    suspend fun getStats(): ApiResult<FlashcardStats>

    @POST("v1/practice/flashcards")
    suspend fun add(@Body body: AddFlashcardBody): ApiResult<AddFlashcardResponse>

    /**
     * Replies with a map from string keys to booleans.
     */
    @POST("v1/practice/flashcards/check")
    suspend fun check(@Body body: CheckFlashcardBody): ApiResult<Map<String, Boolean>>

    /**
     * A null status leaves out the status parameter; defaults ask for page 1 with 100 items.
     */
    @GET("v1/practice/flashcards")
    suspend fun list(
        @Query("status") status: FlashcardStatus? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 100
    ): ApiResult<PageResult<FlashcardItem>>

    @GET("v1/practice/flashcards/{id}")
    suspend fun getDetail(@Path("id") id: String): ApiResult<FlashcardItem>

    /**
     * Result type is Unit, so only success or failure matters.
     */
    @PATCH("v1/practice/flashcards/{id}")
    suspend fun updateStatus(@Path("id") id: String, @Body body: UpdateStatusBody): ApiResult<Unit>
}
