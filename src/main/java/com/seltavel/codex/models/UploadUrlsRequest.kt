package com.seltavel.codex.models

/**
 * Only fileNames must be given; identifier defaults to null and type to 2.
 */
data class UploadUrlsRequest(
    val identifier: String? = null,
    val fileNames: List<String>,
    val type: Int = 2,
)
