/*
 * Supplies the ViewModelStore of the owner that ViewModelOwnerLookup resolves from the Lazy owner,
 * repeating that lookup on every invoke.
 */
package com.rallemex.rallemex.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.ViewModelOwnerLookup

class StoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ViewModelOwnerLookup.ownerOf(owner).viewModelStore
}
