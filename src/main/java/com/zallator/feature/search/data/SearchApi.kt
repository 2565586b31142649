/*
 * Declares three suspend endpoint calls whose responses arrive wrapped in ApiResult; only search
 * is paged.
 */
package com.zallator.feature.search.data

import com.zallator.core.network.ApiResult
import com.zallator.core.network.PageResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the search and vocabulary detail endpoints.
 */
interface SearchApi {

    /**
     * Omitting page and pageSize sends the first page of 20 results.
     */
    @GET("v1/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
    ): ApiResult<PageResult<SearchResultItem>>

    @GET("v1/search/suggestions")
    suspend fun suggestions(
        @Query("q") query: String,
    ): ApiResult<SearchSuggestionsResponse>

    /**
     * The id is placed in the URL path, not sent as a query parameter.
     */
    @GET("v1/vocabularies/{id}")
    suspend fun vocabularyDetail(@Path("id") id: String): ApiResult<VocabularyDetail>
}
