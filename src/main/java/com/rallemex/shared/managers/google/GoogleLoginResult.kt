/*
 * Sign-in outcome: Success holds a nullable token and Error holds a Throwable, and both are
 * Parcelable.
 */
package com.rallemex.shared.managers.google

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class GoogleLoginResult {
    @Parcelize
    data class Success(val token: String?) : GoogleLoginResult(), Parcelable

    @Parcelize
    data class Error(val throwable: Throwable) : GoogleLoginResult(), Parcelable
}
