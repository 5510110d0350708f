/*
 * Calls the wrapped ViewModelStoreOwner producer again on each invoke and caches nothing.
 */
package com.rallemex.rallemex.order

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplier(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
