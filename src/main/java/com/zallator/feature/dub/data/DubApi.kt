package com.zallator.feature.dub.data

import com.zallator.core.network.ApiResult
import com.zallator.core.network.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 配音创作闭环相关 API（素材 / 推荐 / 配音作业 / 我的配音）。
 */
interface DubApi {

    // ─────────────────── 素材 ───────────────────

    /**
     * 场景分组列表。
     */
    @GET("v1/materials/scenarios")
    suspend fun scenarios(): ApiResult<List<ScenarioItem>>

    /**
     * 推荐一条素材。
     */
    @GET("v1/materials/recommend")
    suspend fun recommend(): ApiResult<MaterialItem>

    /**
     * 按场景拉素材列表。
     * @param shuffle 后端是否随机化排序，默认开启。
     */
    @GET("v1/materials")
    suspend fun listMaterials(
        @Query("scenario") scenario: String,
        @Query("shuffle") shuffle: Boolean = true,
        @Query("size") size: Int = 6,
    ): ApiResult<PageResult<MaterialItem>>

    /**
     * 素材详情。
     */
    @GET("v1/materials/{id}")
    suspend fun materialDetail(@Path("id") id: String): ApiResult<MaterialDetail>

    /**
     * 素材句子列表（不分页）。
     */
    @GET("v1/materials/{id}/sentences")
    suspend fun materialSentences(@Path("id") id: String): ApiResult<List<MaterialSentence>>

    /**
     * 素材生词列表。
     */
    @GET("v1/materials/{id}/vocabularies")
    suspend fun materialVocabularies(@Path("id") id: String): ApiResult<List<MaterialVocabulary>>

    /**
     * 素材用户进度。
     */
    @GET("v1/materials/{id}/progress")
    suspend fun materialProgress(@Path("id") id: String): ApiResult<UserMaterialProgress?>

    // ─────────────────── 配音作业 ───────────────────

    /**
     * 创建一份新配音作业。
     */
    @POST("v1/dubbing-works")
    suspend fun createWork(@Body body: CreateWorkBody): ApiResult<DubbingWork>

    /**
     * 拉一份作业最新状态。
     */
    @GET("v1/dubbing-works/{workId}")
    suspend fun getWork(@Path("workId") workId: String): ApiResult<DubbingWork>

    /**
     * 提交某句录音。
     */
    @POST("v1/dubbing-works/{workId}/sentences/{index}/record")
    suspend fun recordSentence(
        @Path("workId") workId: String,
        @Path("index") index: Int,
        @Body body: RecordSentenceBody,
    ): ApiResult<DubbingWorkSentence>

    /**
     * 提交整个作业为完成态。
     */
    @POST("v1/dubbing-works/{workId}/complete")
    suspend fun completeWork(@Path("workId") workId: String): ApiResult<DubbingWork>

    // ─────────────────── 我的配音 ───────────────────

    /**
     * 拉"我的配音作业详情"。
     * 与 getWork 同一个 path。
     */
    @GET("v1/dubbing-works/{workId}")
    suspend fun getMyWorkDetail(@Path("workId") workId: String): ApiResult<MyWorkDetail>

    /**
     * 我的配音列表。
     *
     * @param status 按状态筛选，null 时不带该参数。
     */
    @GET("v1/users/me/dubbing-works")
    suspend fun myWorks(
        @Query("page") page: Int = 1,
        @Query("size") size: Int = 20,
        @Query("status") status: String? = null,
    ): ApiResult<PageResult<MyWorkListItem>>
}
