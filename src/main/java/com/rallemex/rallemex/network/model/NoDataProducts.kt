/*
 * Carries an image, message, button text and link, plus a nullable, mutable info URL.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class NoDataProducts(
    val image: String,
    val message: String,
    val buttonText: String,
    val buttonLink: String,
    var collectionInfoUrl: String?
)
