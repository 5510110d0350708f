/*
 * Response wrapper holding one success message string.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class DeleteNotificationResponse(val successMessage: String)
