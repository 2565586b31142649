/*
 * Declares the suspending Retrofit endpoints for courses: catalog and progress reads, lesson
 * sessions and quiz attempts. Both flows follow one order. First create a session or attempt from
 * a lesson or quiz id. Then post answers against that session or attempt id, and finally fetch its
 * result by the same id. Every call wraps its payload in ApiResult.
 */
package com.zallator.feature.learn.data

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CourseApi {
    @GET("v1/courses/catalog")
    suspend fun getCatalog(): ApiResult<List<CatalogGroupPayload>>

    @GET("v1/courses/lessons/{lessonId}")
    suspend fun getLessonPreview(@Path("lessonId") lessonId: String): ApiResult<LessonPreview>

    /**
     * Creates a session for the lesson, so it uses POST. getSession, answer and getLessonResult
     * are keyed by the session id, not the lesson id.
     */
    @POST("v1/courses/lessons/{lessonId}/sessions")
    suspend fun createSession(@Path("lessonId") lessonId: String): ApiResult<LessonSession>

    @GET("v1/courses/sessions/{sessionId}")
    suspend fun getSession(@Path("sessionId") sessionId: String): ApiResult<LessonSession>

    /**
     * Retrofit serializes the AnswerBody as the request body. The reply carries correctness,
     * updated progress and the next step.
     */
    @POST("v1/courses/sessions/{sessionId}/answers")
    suspend fun answer(
        @Path("sessionId") sessionId: String,
        @Body body: AnswerBody,
    ): ApiResult<CourseAnswerResult>

    @GET("v1/courses/sessions/{sessionId}/result")
    suspend fun getLessonResult(@Path("sessionId") sessionId: String): ApiResult<LessonResult>

    @GET("v1/courses/progress")
    suspend fun getProgress(): ApiResult<CourseProgress>

    @GET("v1/courses/quizzes/{quizId}")
    suspend fun getQuizIntro(@Path("quizId") quizId: String): ApiResult<QuizIntro>

    /**
     * Quiz attempts mirror lesson sessions: the reads and answers below are keyed by the attempt
     * id, not the quiz id.
     */
    @POST("v1/courses/quizzes/{quizId}/attempts")
    suspend fun createQuizAttempt(@Path("quizId") quizId: String): ApiResult<QuizAttempt>

    @GET("v1/courses/quiz-attempts/{attemptId}")
    suspend fun getQuizAttempt(@Path("attemptId") attemptId: String): ApiResult<QuizAttempt>

    @POST("v1/courses/quiz-attempts/{attemptId}/answers")
    suspend fun answerQuiz(
        @Path("attemptId") attemptId: String,
        @Body body: QuizAnswerBody,
    ): ApiResult<QuizAnswerResult>

    @GET("v1/courses/quiz-attempts/{attemptId}/result")
    suspend fun getQuizResult(@Path("attemptId") attemptId: String): ApiResult<QuizResult>
}
