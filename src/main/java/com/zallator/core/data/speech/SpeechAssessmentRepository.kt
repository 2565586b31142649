/*
 * Wraps the speech assessment API so callers get a result or an exception: HTTP errors and I/O
 * failures become NetworkException, and unsuccessful or empty responses become ApiException.
 * create returns the new id, get fetches one snapshot, and createAndPoll chains them, calling get
 * repeatedly until the status is terminal or the attempt limit runs out.
 */
package com.zallator.core.data.speech

import android.util.Log
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import retrofit2.HttpException

private const val TAG = "WB-ASSESS"

@Singleton
class SpeechAssessmentRepository @Inject constructor(
    private val api: SpeechAssessmentApi,
) {
    /** 创建评测任务，返回 assessmentId。 */
    suspend fun create(referenceText: String, audioKey: String): String = try {
        val resp = api.create(CreateSpeechAssessmentBody(referenceText, audioKey))
        // A response marked unsuccessful fails with the server's own code and message, and a
        // successful one with null data still fails, with a fixed message.
        if (!resp.isSuccess) throw ApiException(resp.code, resp.message)
        val data = resp.data ?: throw ApiException(resp.code, "empty data")
        Log.d(TAG, "create ok: id=${data.id} referenceText=$referenceText audioKey=$audioKey")
        data.id
    } catch (e: HttpException) {
        throw NetworkException(e, e.code())
    } catch (e: IOException) {
        throw NetworkException(e)
    } catch (e: ApiException) {
        throw e
    }

    suspend fun get(assessmentId: String): SpeechAssessment = try {
        val resp = api.get(assessmentId)
        if (!resp.isSuccess) throw ApiException(resp.code, resp.message)
        resp.data ?: throw ApiException(resp.code, "empty data")
    } catch (e: HttpException) {
        throw NetworkException(e, e.code())
    } catch (e: IOException) {
        throw NetworkException(e)
    } catch (e: ApiException) {
        throw e
    }

    /**
     * 创建 + 按 intervalMs 间隔轮询，直到 status=SUCCESS/FAILED 或超过最大轮询次数。
     * 超时后再查询一次并返回最后的结果。
     */
    suspend fun createAndPoll(
        referenceText: String,
        audioKey: String,
        maxAttempts: Int = 30,
        intervalMs: Long = 1_000L,
    ): SpeechAssessment {
        val id = create(referenceText, audioKey)
        Log.d(TAG, "createAndPoll: id=$id maxAttempts=$maxAttempts")
        // With the defaults this makes up to 30 fetches one second apart, so about 30 seconds pass
        // before giving up, and attempt counts from 0.
        repeat(maxAttempts) { attempt ->
            val current = get(id)
            Log.d(TAG, "poll #$attempt status=${current.status} totalScore=${current.totalScore}")
            if (
                current.status == SpeechAssessmentStatus.SUCCESS ||
                current.status == SpeechAssessmentStatus.FAILED
            ) {
                return current
            }
            delay(intervalMs)
        }
        // One extra fetch follows the loop, so the timeout path calls get maxAttempts + 1 times
        // and may still return PENDING or PROCESSING.
        val last = get(id)
        Log.w(TAG, "poll TIMEOUT after $maxAttempts attempts, last status=${last.status}")
        return last
    }
}
