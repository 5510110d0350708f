/*
 * Supplies view model CreationExtras in this order: the producer's result if a producer was given;
 * otherwise the default extras of the owner found through ViewModelOwnerLookup, when that owner
 * has a default factory; otherwise CreationExtras.Empty.
 */
package com.rallemex.rallemex.order

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import unnamed.ViewModelOwnerLookup

class CreationExtrasSupplier(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * ViewModelOwnerLookup.ownerOf is reached only when producer is null.
     */
    override fun invoke(): CreationExtras =
        producer?.invoke() ?: ViewModelOwnerLookup.ownerOf(owner).let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
