/*
 * Request body for user info, whose checkTermsVersion stays null unless set.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class UserInfoRequest(
    val checkTermsVersion: Boolean? = null
)
