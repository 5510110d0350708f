/*
 * Immutable banner record with image, link and ratio, kept by @Keep.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class GarvaDexBanner(val image: String, val link: String, val ratio: Double)
