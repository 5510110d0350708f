/*
 * Supplies the view model factory for a lazily resolved store owner, falling back to a fragment's
 * default factory when the owner has none.
 */
package com.rallemex.rallemex.coupon.handler

import app.ui.sheet.BaseScreenFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class CollectCouponFactoryProvider(val fragment: BaseScreenFragment, val owner: Lazy<*>) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // Reading value resolves the lazy owner; a non-owner value throws ClassCastException.
        val value = owner.value as ViewModelStoreOwner
        val factoryOwner = value as? HasDefaultViewModelProviderFactory
        // Prefer the owner's own factory, fall back to the fragment's default one
        val factory = factoryOwner?.defaultViewModelProviderFactory
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
