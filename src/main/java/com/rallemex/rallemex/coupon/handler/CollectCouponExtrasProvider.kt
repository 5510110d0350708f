/*
 * Supplies view model creation extras, taken from a lazily resolved store owner when it has a
 * default factory, else empty.
 */
package com.rallemex.rallemex.coupon.handler

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CollectCouponExtrasProvider(val owner: Lazy<*>) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // Reading value resolves the lazy owner; a value that is not a store owner throws
        // ClassCastException.
        val value = owner.value as ViewModelStoreOwner
        val factoryOwner = value as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            return factoryOwner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
