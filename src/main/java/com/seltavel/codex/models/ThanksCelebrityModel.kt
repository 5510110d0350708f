/*
 * Holds a required image URL plus an optional video text and title.
 */
package com.seltavel.codex.models

data class ThanksCelebrityModel(
    val imageUrl: String,
    val celebrityVideoText: String?,
    val celebrityVideoTitle: String?
)
