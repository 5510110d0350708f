package com.seltavel.codex.models

/**
 * Only fileNames must be given; identifier defaults to null and type to 2.
 */
data class UploadUrlsRequest(
    val identifier: String? = null,
    val fileNames: List<String>,
    val type: Int = 2,
) {
    /** What the files are uploaded for; rawValue is the type code sent. */
    enum class Types(val rawValue: Int) {
        Refund(1),
        Demands(2),
    }
}

