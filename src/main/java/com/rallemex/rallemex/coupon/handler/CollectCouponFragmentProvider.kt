/*
 * A zero-argument function that always returns the fragment it was built with.
 */
package com.rallemex.rallemex.coupon.handler

import app.ui.sheet.BaseScreenFragment
import kotlin.jvm.internal.Lambda

class CollectCouponFragmentProvider(val fragment: BaseScreenFragment) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return fragment
    }
}
