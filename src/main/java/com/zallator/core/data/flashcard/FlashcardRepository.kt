/*
 * Turns each flashcard API call into either the unwrapped payload or one of two exception kinds.
 * The single-call methods call the api once and unwrap a successful response's data, or a list
 * nested inside it. An unsuccessful response becomes an ApiException carrying the response code
 * and message. Retrofit HTTP errors and IO errors become NetworkException, which keeps the HTTP
 * status when there is one. Only completeReview retries: it loops on network failures with a
 * growing pause and rethrows any ApiException at once, with its limits taken from the private
 * companion constants.
 */
package com.zallator.core.data.flashcard

import com.zallator.core.network.ApiException
import com.zallator.core.network.ErrorCodes
import com.zallator.core.network.NetworkException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

/**
 * 闪卡复习模块的统一数据访问层。
 *
 * HTTP / IO 异常统一转换为 [NetworkException],业务错误以 [ApiException] 透传;
 * `completeReview` 具备最小重试能力:
 * - 所有 [NetworkException] 都会触发重试;[ApiException] 等业务错误立即透传;
 * - 最多尝试 [COMPLETE_REVIEW_MAX_RETRY] 次、线性退避(300ms * attempt)。
 */
@Singleton
class FlashcardRepository @Inject constructor(
    private val api: FlashcardApi,
) {

    suspend fun getStats(): FlashcardStats {
        return try {
            val resp = api.getStats()
            // A success flag with null data still counts as an error: the ApiException keeps the
            // response code and uses the message "empty data".
            if (resp.isSuccess) resp.data ?: throw ApiException(resp.code, "empty data")
            else throw ApiException(resp.code, resp.message)
        } catch (e: retrofit2.HttpException) {
            // HttpException is caught before IOException so its status code is kept in httpCode;
            // each method below repeats the same three-way mapping.
            throw NetworkException(e, httpCode = e.code())
        } catch (e: java.io.IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            // Rethrown unchanged so business errors reach the caller as they are, not wrapped as
            // network errors.
            throw e
        }
    }

    suspend fun list(
        status: FlashcardStatus? = null,
        page: Int = 1,
        pageSize: Int = 100,
    ): List<FlashcardItem> {
        return try {
            val resp = api.list(status = status, page = page, pageSize = pageSize)
            // The list is taken from inside the page payload, so a null payload and a null list
            // both raise "empty data".
            if (resp.isSuccess) resp.data?.list ?: throw ApiException(resp.code, "empty data")
            else throw ApiException(resp.code, resp.message)
        } catch (e: retrofit2.HttpException) {
            throw NetworkException(e, httpCode = e.code())
        } catch (e: java.io.IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
    }

    suspend fun getDetail(id: String): FlashcardItem {
        return try {
            val resp = api.getDetail(id)
            if (resp.isSuccess) resp.data ?: throw ApiException(resp.code, "empty data")
            else throw ApiException(resp.code, resp.message)
        } catch (e: retrofit2.HttpException) {
            throw NetworkException(e, httpCode = e.code())
        } catch (e: java.io.IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
    }

    suspend fun add(
        itemType: ItemType,
        itemId: String,
        sourceType: String,
        sourceId: String? = null,
    ): AddFlashcardResponse {
        return try {
            val body = AddFlashcardBody(
                itemType = itemType,
                itemId = itemId,
                sourceType = sourceType,
                sourceId = sourceId,
            )
            val resp = api.add(body)
            if (resp.isSuccess) resp.data ?: throw ApiException(resp.code, "empty data")
            else throw ApiException(resp.code, resp.message)
        } catch (e: retrofit2.HttpException) {
            throw NetworkException(e, httpCode = e.code())
        } catch (e: java.io.IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
    }

    suspend fun check(itemIds: List<String>, itemType: ItemType): Map<String, Boolean> {
        return try {
            val body = CheckFlashcardBody(itemIds = itemIds, itemType = itemType)
            val resp = api.check(body)
            if (resp.isSuccess) resp.data ?: throw ApiException(resp.code, "empty data")
            else throw ApiException(resp.code, resp.message)
        } catch (e: retrofit2.HttpException) {
            throw NetworkException(e, httpCode = e.code())
        } catch (e: java.io.IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
    }

    suspend fun updateStatus(id: String, status: FlashcardStatus) {
        try {
            val resp = api.updateStatus(id, UpdateStatusBody(status))
            // Only the success flag is checked and any data in the response is ignored, so the
            // method returns nothing on success.
            if (!resp.isSuccess) throw ApiException(resp.code, resp.message)
        } catch (e: retrofit2.HttpException) {
            throw NetworkException(e, httpCode = e.code())
        } catch (e: java.io.IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
    }

    suspend fun getReviewCards(count: Int = 10): List<FlashcardItem> {
        return try {
            val resp = api.getReviewCards(count)
            // The cards are taken from inside the payload, so a null payload or null cards both
            // raise "empty data".
            if (resp.isSuccess) resp.data?.cards ?: throw ApiException(resp.code, "empty data")
            else throw ApiException(resp.code, resp.message)
        } catch (e: retrofit2.HttpException) {
            throw NetworkException(e, httpCode = e.code())
        } catch (e: java.io.IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }
    }

    /**
     * 提交复习结果,自带最小重试。
     *
     * @return 后端返回的复习完成汇总。
     */
    suspend fun completeReview(
        results: List<ReviewResultItem>,
    ): ReviewCompleteResponse {
        var lastError: Throwable? = null
        repeat(COMPLETE_REVIEW_MAX_RETRY) { attempt ->
            try {
                val body = CompleteReviewBody(results = results)
                val resp = api.completeReview(body)
                // Because repeat is inline, this return exits completeReview itself, which ends
                // the loop at the first success.
                return if (resp.isSuccess) {
                    resp.data ?: throw ApiException(resp.code, "empty data")
                } else {
                    throw ApiException(resp.code, resp.message)
                }
            } catch (e: retrofit2.HttpException) {
                // Network failures are stored rather than thrown so the loop can try again; if
                // every attempt fails, only the last failure is reported.
                lastError = NetworkException(e, httpCode = e.code())
            } catch (e: java.io.IOException) {
                lastError = NetworkException(e)
            } catch (e: ApiException) {
                // 业务错误不重试,直接抛出
                if (e.code != ErrorCodes.TOKEN_EXPIRED && e.code != ErrorCodes.TOKEN_INVALID) throw e
                throw e
            } catch (e: NetworkException) {
                lastError = e
            }
            // The pause grows linearly: after attempt 0 it waits 300 ms and after attempt 1 it
            // waits 600 ms. The final attempt, 2, has no wait, so three failures spend 900 ms
            // waiting before the throw.
            if (attempt + 1 < COMPLETE_REVIEW_MAX_RETRY) {
                delay(COMPLETE_REVIEW_RETRY_DELAY_MS * (attempt + 1))
            }
        }
        // Every iteration that gets this far has set lastError, so the fallback exception is used
        // only if the retry limit is zero or lower.
        throw lastError ?: NetworkException(RuntimeException("retry exhausted"))
    }

    private companion object {
        /**
         * This is the total number of calls completeReview makes, including the first one, not the
         * number of extra tries.
         */
        const val COMPLETE_REVIEW_MAX_RETRY = 3
        const val COMPLETE_REVIEW_RETRY_DELAY_MS = 300L
    }
}
