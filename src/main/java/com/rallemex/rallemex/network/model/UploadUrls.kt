/*
 * One upload entry: an upload URL, a file path, a URL and an optional list of header key-value
 * pairs.
 */
package com.rallemex.rallemex.network.model

data class UploadUrls(
    val uploadUrl: String,
    val filePath: String,
    val url: String,
    val headers: List<HeadersKeyValue>?
)
