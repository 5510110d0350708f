/*
 * Immutable token record holding an access token, its type and a Long expiresIn.
 */
package com.rallemex.rallemex.network.model

data class InstagramLongLiveToken(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Long,
)
