/*
 * Refers to a cover photo by a numeric id and a source string.
 */
package com.rallemex.rallemex.network.model

data class CoverPhoto(
    val id: Long,
    val source: String,
)
