/*
 * Returns the fragment held by the given fragment provider, without calling that provider's
 * invoke.
 */
package com.rallemex.rallemex.coupon.handler

import kotlin.jvm.internal.Lambda

class CollectCouponOwnerProvider(val fragmentSource: CollectCouponFragmentProvider) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return fragmentSource.fragment
    }
}
