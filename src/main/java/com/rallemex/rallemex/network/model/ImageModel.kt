/*
 * Immutable holder for two image strings, kept by @Keep.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class ImageModel (
    val fbAdvertImage: String,
    val franchiseImage: String
)
