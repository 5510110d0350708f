/*
 * Returns the view model store of a lazily resolved owner; a non-owner value throws
 * ClassCastException.
 */
package com.rallemex.rallemex.coupon.handler

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class CollectCouponStoreProvider(val owner: Lazy<*>) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
