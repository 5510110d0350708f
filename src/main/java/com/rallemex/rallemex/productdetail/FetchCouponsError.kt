/*
 * Error callback for the coupons fetch that records each error in Crashlytics.
 */
package com.rallemex.rallemex.productdetail

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class FetchCouponsError(
    private val crashlytics: FirebaseCrashlytics
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        crashlytics.recordException(error)
    }
}
