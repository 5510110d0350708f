/*
 * Parcelable screen parameters: p1, p2 and orderItemId strings, all defaulting to empty.
 */
package com.rallemex.rallemex.order.update

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderUpdateFragmentParams(
        val p1: String = "",
        val p2: String = "",
        val orderItemId: String = ""
) : Parcelable
