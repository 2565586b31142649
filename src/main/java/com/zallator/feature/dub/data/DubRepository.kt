/*
 * Gives the dubbing feature one place to call its remote API: each suspend method calls one DubApi
 * endpoint and turns the outcome into a value or an exception. Retrofit HTTP errors and I/O
 * failures become NetworkException. A response whose envelope reports failure, or whose data is
 * missing, becomes ApiException carrying the server's code. The class holds no state beyond the
 * api reference, so calls can run in any order and concurrently. The work-related calls simply
 * pass through the workId the caller supplies.
 */
package com.zallator.feature.dub.data

import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

/**
 * A single instance is shared through injection; since nothing is cached, every call goes to the
 * network.
 */
@Singleton
class DubRepository @Inject constructor(
    private val api: DubApi,
) {

    /**
     * Uses the same steps as the methods below: call the endpoint, map transport errors, then
     * check the envelope, first isSuccess and then data.
     */
    suspend fun recommend(): MaterialItem {
        val res = try {
            api.recommend()
        } catch (e: HttpException) {
            // Retrofit throws HttpException for a non-2xx status, so a 404 becomes
            // NetworkException with httpCode 404.
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            // Transport failures such as a timeout carry no status, so httpCode is left at its
            // default.
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            // If the call itself raises ApiException, it propagates unchanged instead of being
            // wrapped as a network error.
            throw e
        }

        // A 2xx response can still report failure in its body; for example, code 40001 with
        // message "x" is thrown as ApiException(40001, "x").
        if (!res.isSuccess) throw ApiException(res.code, res.message)
        // The envelope says success but has no payload; this is treated as an API error with the
        // server's code and a fixed message.
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    suspend fun listMaterials(scenario: String): List<MaterialItem> {
        val res = try {
            // Capped at 6, and there is no page argument, so only the first page is ever fetched.
            api.listMaterials(scenario = scenario, size = 6)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        // Both the data object and its list must be present; only the list is returned, and any
        // other paging data in the response is dropped.
        return res.data?.list ?: throw ApiException(res.code, "empty data")
    }

    suspend fun scenarios(): List<ScenarioItem> {
        val res = try {
            api.scenarios()
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    suspend fun materialDetail(id: String): MaterialDetail {
        val res = try {
            api.materialDetail(id)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    suspend fun materialSentences(id: String): List<MaterialSentence> {
        val res = try {
            api.materialSentences(id)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    suspend fun materialVocabularies(id: String): List<MaterialVocabulary> {
        val res = try {
            api.materialVocabularies(id)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    /** Null when the user has not started this material yet. */
    suspend fun materialProgress(id: String): UserMaterialProgress? {
        // Error mapping matches the other methods, but a successful response with no data is a
        // valid result here.
        val res = try {
            api.materialProgress(id)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        // Returns data as it is, so callers must handle null rather than catch an "empty data"
        // ApiException.
        return res.data
    }

    suspend fun createWork(materialId: String): DubbingWork {
        val res = try {
            // The id is wrapped in a request body object rather than sent as a path argument.
            api.createWork(CreateWorkBody(materialId = materialId))
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    suspend fun getWork(workId: String): DubbingWork {
        val res = try {
            api.getWork(workId)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    suspend fun recordSentence(workId: String, index: Int, assessmentId: String): DubbingWorkSentence {
        val res = try {
            // The index and workId go to the API call as separate arguments, while the
            // assessmentId is sent in the body; the returned sentence reflects what the server
            // recorded.
            api.recordSentence(workId = workId, index = index, body = RecordSentenceBody(assessmentId = assessmentId))
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    suspend fun completeWork(workId: String): DubbingWork {
        val res = try {
            api.completeWork(workId)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }

    /**
     * With the defaults, myWorks() asks for page 1 with up to 20 items; myWorks(page = 2) asks for
     * the next 20.
     */
    suspend fun myWorks(page: Int = 1, size: Int = 20): List<MyWorkListItem> {
        val res = try {
            api.myWorks(page = page, size = size)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        // As in listMaterials, only the list is returned; a missing data object or list raises
        // ApiException instead of yielding an empty list.
        return res.data?.list ?: throw ApiException(res.code, "empty data")
    }

    /**
     * Follows the same error mapping; the result type differs from getWork, which returns the
     * DubbingWork model for the same workId.
     */
    suspend fun getMyWorkDetail(workId: String): MyWorkDetail {
        val res = try {
            api.getMyWorkDetail(workId)
        } catch (e: HttpException) {
            throw NetworkException(cause = e, httpCode = e.code())
        } catch (e: IOException) {
            throw NetworkException(cause = e)
        } catch (e: ApiException) {
            throw e
        }

        if (!res.isSuccess) throw ApiException(res.code, res.message)
        return res.data ?: throw ApiException(res.code, "empty data")
    }
}
