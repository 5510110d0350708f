/*
 * Response carrying only a success flag; unlike BaseResult, it has no message.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CheckEmailResponse(val success: Boolean)
