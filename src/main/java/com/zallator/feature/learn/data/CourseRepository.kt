/*
 * Turns the injected course API into suspend calls that either return the response data or throw.
 * wrap converts Retrofit HTTP and IO failures into NetworkException, then requireData turns an
 * unsuccessful or empty result into ApiException. The plain reads make one attempt each. The two
 * answer submissions retry only on NetworkException, up to three tries in all, and let
 * ApiException escape at once.
 */
package com.zallator.feature.learn.data

import com.zallator.core.network.ApiException
import com.zallator.core.network.ApiResult
import com.zallator.core.network.ErrorCodes
import com.zallator.core.network.NetworkException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * 课程进度 / Catalog / 课节预览 / 会话 / 答题 / 结算 / 分组测验 的统一仓库。
 *
 *  - HTTP 错误与 IO 错误统一转换为 [NetworkException]；业务失败抛 [ApiException]。
 *  - [answer] / [answerQuiz] 遇到 [NetworkException] 时本地退避重试，[ApiException] 直接抛。
 */
@Singleton
class CourseRepository @Inject constructor(
    private val api: CourseApi,
) {
    /**
     * Single attempt with no retry, so any NetworkException reaches the caller directly; the other
     * one-line reads work the same way.
     */
    suspend fun getProgress(): CourseProgress = wrap { api.getProgress() }.requireData()

    suspend fun getCatalog(): List<CatalogGroupPayload> =
        wrap { api.getCatalog() }.requireData()

    suspend fun getLessonPreview(lessonId: String): LessonPreview =
        wrap { api.getLessonPreview(lessonId) }.requireData()

    suspend fun createSession(lessonId: String): LessonSession =
        wrap { api.createSession(lessonId) }.requireData()

    /**
     * 答题提交。网络失败时按 300ms/600ms 退避，最多尝试 3 次。
     * [ApiException] 直接抛。
     */
    suspend fun answer(
        sessionId: String,
        questionId: String,
        selectedIndex: Int,
    ): CourseAnswerResult {
        // Built once and reused, so each retry resends identical content.
        val body = AnswerBody(questionId, selectedIndex)
        var attempt = 0
        var lastError: Throwable? = null
        // Tries are counted 0 to 2: try, wait 300 ms, try, wait 600 ms, try, then throw.
        while (attempt < 3) {
            try {
                return wrap { api.answer(sessionId, body) }.requireData()
            } catch (e: ApiException) {
                if (e.code != ErrorCodes.TOKEN_EXPIRED && e.code != ErrorCodes.TOKEN_INVALID) throw e
                throw e // 业务错误不重试
            } catch (t: NetworkException) {
                // Kept so that the final throw rethrows the last network failure rather than a
                // generic one.
                lastError = t
            }
            // After the third failure attempt becomes 3, so no delay is taken because no further
            // try follows.
            attempt++
            if (attempt < 3) delay(attempt * 300L)
        }
        // The loop ends only after three caught network failures, so lastError is set here and the
        // fallback only satisfies the nullable type.
        throw lastError ?: NetworkException(RuntimeException("retry exhausted"))
    }

    suspend fun getSession(sessionId: String): LessonSession =
        wrap { api.getSession(sessionId) }.requireData()

    suspend fun getLessonResult(sessionId: String): LessonResult =
        wrap { api.getLessonResult(sessionId) }.requireData()

    // ======================= 分组整卷测验 =====================

    /** 拉分组介绍页数据。 */
    suspend fun getQuizIntro(quizId: String): QuizIntro =
        wrap { api.getQuizIntro(quizId) }.requireData()

    /** 报名作答。 */
    suspend fun createQuizAttempt(quizId: String): QuizAttempt =
        wrap { api.createQuizAttempt(quizId) }.requireData()

    /**
     * 整卷答题提交。与 [answer] 相同的本地退避重试。
     */
    suspend fun answerQuiz(
        attemptId: String,
        questionSeq: Int,
        selectedIndex: Int,
    ): QuizAnswerResult {
        // Same three-try loop and 300/600 ms backoff as answer, keyed by attemptId and
        // questionSeq.
        val body = QuizAnswerBody(questionSeq, selectedIndex)
        var attempt = 0
        var lastError: Throwable? = null
        while (attempt < 3) {
            try {
                return wrap { api.answerQuiz(attemptId, body) }.requireData()
            } catch (e: ApiException) {
                if (e.code != ErrorCodes.TOKEN_EXPIRED && e.code != ErrorCodes.TOKEN_INVALID) throw e
                throw e // 业务错误不重试
            } catch (t: NetworkException) {
                lastError = t
            }
            attempt++
            if (attempt < 3) delay(attempt * 300L)
        }
        throw lastError ?: NetworkException(RuntimeException("retry exhausted"))
    }

    suspend fun getQuizAttempt(attemptId: String): QuizAttempt =
        wrap { api.getQuizAttempt(attemptId) }.requireData()

    /**
     * 拉取分组测验结算页数据。
     */
    suspend fun getQuizResult(attemptId: String): QuizResult =
        wrap { api.getQuizResult(attemptId) }.requireData()

    /** 执行请求，把 HTTP / IO 错误转换为 [NetworkException]。 */
    private suspend inline fun <T> wrap(block: () -> ApiResult<T>): ApiResult<T> =
        try {
            // Inlined into the caller, so the suspend API calls may run inside this lambda.
            block()
        } catch (e: HttpException) {
            // Keeps the HTTP status code together with the cause.
            throw NetworkException(e, e.code())
        } catch (e: IOException) {
            throw NetworkException(e)
        } catch (e: ApiException) {
            throw e
        }

    /** 业务失败抛 [ApiException]；data 为空时仅 Unit 类型视为成功。 */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> ApiResult<T>.requireData(): T {
        // Checked before data, so a failed result throws with the server's code and message even
        // when data is present.
        if (!isSuccess) throw ApiException(code, message)
        // Reified T allows this runtime check: null data on an ApiResult<Unit> returns Unit, while
        // null data on an ApiResult<QuizResult> throws "empty data".
        return data ?: if (T::class != Unit::class) {
            throw ApiException(code, "empty data")
        } else {
            Unit as T
        }
    }
}
