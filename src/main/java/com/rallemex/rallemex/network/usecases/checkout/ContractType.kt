/*
 * Lists kinds of contract; Parcelable so values fit in Android bundles.
 */
package com.rallemex.rallemex.network.usecases.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ContractType : Parcelable {
    TERM_CONDITION,
    DISTANCE_SELLING,
    SUBSCRIPTION,
    ALL
}
