/*
 * Carries the upload URL and object key for an S3 upload; the expiry may be null.
 */
package com.zallator.core.data.upload

import kotlinx.serialization.Serializable

@Serializable
data class S3UploadCredentials(
    val uploadUrl: String,
    val objectKey: String,
    val expireAt: String? = null
)
