/*
 * Sealed fragment result type, with Success declared as a parcelable data object case.
 */
package com.rallemex.rallemex.order

import com.rallemex.corev2.data.CSFragmentResult
import kotlinx.parcelize.Parcelize

sealed class Result : CSFragmentResult {
    @Parcelize
    data object Success : Result()
}
