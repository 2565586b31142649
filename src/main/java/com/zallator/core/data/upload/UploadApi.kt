/*
 * Retrofit call that POSTs an UploadCredentialRequest and suspends until S3UploadCredentials come
 * back wrapped in ApiResult.
 */
package com.zallator.core.data.upload

import com.zallator.core.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadApi {
    @POST("v1/uploads/credentials/s3")
    suspend fun getS3Credentials(
        @Body body: UploadCredentialRequest
    ): ApiResult<S3UploadCredentials>
}
