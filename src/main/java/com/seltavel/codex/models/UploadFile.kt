/*
 * Upload descriptor; the JVM-transient realPath is skipped by field-based serializers.
 */
package com.seltavel.codex.models

data class UploadFile(
    val headers: List<Header>?,
    val name: String,
    val uniqueName: String,
    val url: String,
    @Transient val realPath : String
)
