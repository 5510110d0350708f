/*
 * Holds nullable album and photo lists with a nullable afterToken string.
 */
package com.rallemex.rallemex.network.model

data class MetaPhotos(
    val albums: List<Albums>?,
    val photos: List<Photos>?,
    val afterToken: String?
)
