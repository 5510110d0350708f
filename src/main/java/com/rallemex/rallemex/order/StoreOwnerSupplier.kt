/*
 * Delegates each invoke to the wrapped producer, so a new lookup happens every call.
 */
package com.rallemex.rallemex.order

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
