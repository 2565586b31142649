/*
 * Wraps the three SearchApi calls so callers get either unwrapped data or a NetworkException or
 * ApiException. Each method makes one call, maps transport failures to NetworkException, then
 * checks the response envelope. The class keeps no state beyond the injected api, so calls may
 * happen in any order.
 */
package com.zallator.feature.search.data

import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.core.network.PageResult
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * 搜索数据仓库，统一处理搜索、联想、词条详情请求的异常与结果解包。
 */
@Singleton
class SearchRepository @Inject constructor(private val api: SearchApi) {

    suspend fun search(query: String, page: Int = 1, pageSize: Int = 20): PageResult<SearchResultItem> {
        val resp = try {
            api.search(query, page, pageSize)
        } catch (e: HttpException) {
            // The HTTP status, for example 404, is kept on the NetworkException; the IOException
            // branch below passes no status.
            throw NetworkException(e, e.code())
        } catch (e: IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
        // Success is checked before data, so an unsuccessful response throws with the server's
        // code and message even if it carries data.
        if (!resp.isSuccess) throw ApiException(resp.code, resp.message)
        return resp.data ?: throw ApiException(resp.code, "empty data")
    }

    suspend fun suggestions(query: String): List<SearchSuggestion> {
        val resp = try {
            api.suggestions(query)
        } catch (e: HttpException) {
            throw NetworkException(e, e.code())
        } catch (e: IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
        if (!resp.isSuccess) throw ApiException(resp.code, resp.message)
        // A null data and a null suggestions list both end in the empty-data ApiException, while
        // an empty list is returned as is.
        return resp.data?.suggestions ?: throw ApiException(resp.code, "empty data")
    }

    suspend fun vocabularyDetail(id: String): VocabularyDetail {
        val resp = try {
            api.vocabularyDetail(id)
        } catch (e: HttpException) {
            throw NetworkException(e, e.code())
        } catch (e: IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
        if (!resp.isSuccess) throw ApiException(resp.code, resp.message)
        return resp.data ?: throw ApiException(resp.code, "empty data")
    }
}
