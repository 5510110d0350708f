/*
 * Holds a complainant's name, phone number and image upload details.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CustomerComplaints(
    val fullName: String,
    val phoneNumber: String,
    val customImageUploadDetail: ImageUploadDetail
)
