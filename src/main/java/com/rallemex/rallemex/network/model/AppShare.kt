/*
 * Holds the title, link, description, image and store links for sharing.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class AppShare(
    val title: String,
    val link: String,
    val seoTitle: String,
    val description: String,
    val image: String,
    val playStoreLink: String,
    val appStoreLink: String
)
