// Stand-in for the app's backend, not the real server: S3-style uploads. The credentials endpoint
// hands out an upload URL on the stand-in itself; PUT there (no token, as with a presigned URL)
// stores the bytes, GET serves them back with their content type.
package com.zallator.stubs.server

private const val UPLOAD_WINDOW_MS = 15 * 60_000L
private val RESOURCE_TYPES = setOf("USER_RECORDING", "USER_AVATAR")

/** An upload slot handed out to [owner]; [bytes] is null until the PUT. */
class Upload(val key: String, val owner: String, val contentType: String?, val expiresAt: Long) {
    var bytes: ByteArray? = null
    var storedType: String = contentType ?: "application/octet-stream"
}

/** Where the object stored under [key] is served. */
fun Call.objectUrl(key: String): String = "$baseUrl/objects/$key"

fun uploadRoutes(routes: Routes) {
    routes.post("v1/uploads/credentials/s3") {
        val fileName = string("fileName").replace(Regex("[^A-Za-z0-9._-]"), "_").takeLast(60)
        val type = enum("resourceType", RESOURCE_TYPES)
        val key = "${type.lowercase()}-${state.randomHex(8)}-$fileName"
        val upload = Upload(key, user.id, stringOrNull("contentType"), now() + UPLOAD_WINDOW_MS)
        state.uploads[key] = upload
        ok(obj("uploadUrl" to objectUrl(key), "objectKey" to key, "expireAt" to iso(upload.expiresAt)))
    }

    routes.put("objects/{key}", signedIn = false) {
        val upload = state.uploads[param("key")] ?: return@put text(404, "no upload slot for this key")
        // Unlike a presigned S3 URL, which S3 accepts only with a valid signature in its query
        // string, this PUT checks just that the key has a slot that has not expired.
        if (now() > upload.expiresAt) return@put text(403, "the upload URL has expired")
        upload.bytes = body
        header("Content-Type")?.let { upload.storedType = it }
        text(200, "stored ${body.size} bytes")
    }

    routes.get("objects/{key}", signedIn = false) {
        val upload = state.uploads[param("key")]
        val bytes = upload?.bytes ?: return@get text(404, "nothing stored under this key")
        Raw(200, upload.storedType, bytes)
    }
}
