/*
 * Returns the producer's CreationExtras when a producer exists. Without one, it uses the looked-up
 * owner's default creation extras if that owner implements HasDefaultViewModelProviderFactory, and
 * falls back to CreationExtras.Empty.
 */
package com.rallemex.rallemex.order

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.ViewModelOwnerLookup

class ExtrasSupplier(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The owner lookup is only evaluated when producer is null.
     */
    override fun invoke(): CreationExtras =
        producer?.invoke() ?: ViewModelOwnerLookup.ownerOf(owner).let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
