/*
 * Plain holder of three non-null strings: a link, a text and an image.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class WhatsApp(
    val link: String,
    val text: String,
    val image: String
)
