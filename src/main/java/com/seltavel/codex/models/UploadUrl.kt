/*
 * Describes one upload: its upload URL, file path, optional headers and a further URL.
 */
package com.seltavel.codex.models

data class UploadUrl(
    val uploadUrl: String,
    val filePath: String,
    val headers: List<Header>?,
    val url: String
)
