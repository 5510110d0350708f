/*
 * Wraps a non-null list of UploadUrl entries, each with its own upload URL and path.
 */
package com.seltavel.codex.models

data class UploadUrlsResponse(
    val uploadUrls: List<UploadUrl>
)
