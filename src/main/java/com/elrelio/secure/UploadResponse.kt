package com.elrelio.secure

/**
 * If a key is absent, Gson leaves file_id 0 and message null anyway.
 */
data class UploadResponse(
    val success: Boolean,
    val file_id: Int,
    val message: String,
    val error: String?
)
