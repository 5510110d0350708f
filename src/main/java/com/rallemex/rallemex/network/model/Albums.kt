/*
 * Describes an album by id, name, cover photo and item count.
 */
package com.rallemex.rallemex.network.model

data class Albums(
    val id: Long,
    val name: String,
    val coverPhoto: CoverPhoto,
    val count: Int
)
