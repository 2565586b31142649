/*
 * Uploads a local file to S3 in two steps: getS3Credentials asks the backend for a presigned
 * credential, then uploadFile PUTs the file's bytes to that credential's uploadUrl with the
 * injected OkHttpClient. The caller passes the credentials from the first step into the second.
 * The two steps fail differently: credential errors are thrown, while upload errors are logged and
 * returned as false.
 */
package com.zallator.core.data.upload

import android.util.Log
import com.zallator.core.network.ApiException
import com.zallator.core.network.NetworkException
import com.zallator.core.network.UploadClient
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

private const val TAG = "WB-UPLOAD"

/**
 * 通用 S3 上传仓库：
 *  1. 调后端 REST 拿预签名凭证（UploadApi）
 *  2. OkHttp 用凭证把字节 PUT 到 S3
 */
@Singleton
class UploadRepository @Inject constructor(
    private val api: UploadApi,
    @UploadClient internal val okHttpClient: OkHttpClient,
) {

    /** 申请一份 S3 上传凭证。 */
    suspend fun getS3Credentials(
        fileName: String,
        resourceType: String,
        contentType: String? = null,
    ): S3UploadCredentials = try {
        // An IOException from this call is wrapped as NetworkException without a status. A
        // retrofit HttpException (a non-2xx response) is wrapped with its status code.
        val result = api.getS3Credentials(
            UploadCredentialRequest(fileName, resourceType, contentType),
        )
        // A successful envelope whose data is null still fails. It is thrown with the envelope's
        // code and the text "empty data".
        if (result.isSuccess) {
            result.data ?: throw ApiException(result.code, "empty data")
        } else {
            throw ApiException(result.code, result.message)
        }
    } catch (e: HttpException) {
        throw NetworkException(e, e.code())
    } catch (e: IOException) {
        throw NetworkException(e)
    } catch (e: ApiException) {
        throw e
    }

    /**
     * 用预签名凭证把本地文件 PUT 到 S3。
     */
    suspend fun uploadFile(
        credentials: S3UploadCredentials,
        file: File,
        contentType: String,
    ): Boolean = withContext(Dispatchers.IO) {
        // toMediaType throws on a malformed content type, and this line is outside runCatching, so
        // that error reaches the caller instead of returning false.
        val mediaType = contentType.toMediaType()
        // The whole file is read into memory before sending, and a read failure here also escapes
        // as an exception.
        val requestBody = file.readBytes().toRequestBody(mediaType)
        val request = Request.Builder()
            .url(credentials.uploadUrl)
            .put(requestBody)
            .build()

        Log.d(
            TAG,
            "PUT start: url=" + credentials.uploadUrl.take(90) + " contentType=" + contentType +
                " size=" + file.length() + " objectKey=" + credentials.objectKey,
        )

        // execute runs synchronously, which is why the block is on Dispatchers.IO. use closes the
        // response on both the success and failure branches.
        runCatching {
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.e(
                        TAG,
                        "PUT FAILED: code=" + response.code + " message=" + response.message +
                            " url=" + credentials.uploadUrl.take(90),
                    )
                } else {
                    Log.d(TAG, "PUT ok: code=" + response.code)
                }
                response.isSuccessful
            }
        }.getOrElse { e ->
            Log.e(TAG, "PUT EXCEPTION: " + e.javaClass.simpleName + ": " + e.message, e)
            false
        }
    }
}
