/*
 * Request body for UploadApi naming the file and resource type; the content type may be null.
 */
package com.zallator.core.data.upload

import kotlinx.serialization.Serializable

@Serializable
data class UploadCredentialRequest(
    val fileName: String,
    val resourceType: String,
    val contentType: String? = null
)
