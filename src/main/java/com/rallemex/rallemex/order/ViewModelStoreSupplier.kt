/*
 * Returns the viewModelStore of the owner resolved by ViewModelOwnerLookup from the Lazy owner,
 * looking it up again on each call.
 */
package com.rallemex.rallemex.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.ViewModelOwnerLookup

class ViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ViewModelOwnerLookup.ownerOf(owner).viewModelStore
}
