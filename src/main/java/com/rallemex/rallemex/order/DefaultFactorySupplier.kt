/*
 * Supplies a ViewModelProvider.Factory: the default factory of the owner found through
 * ViewModelOwnerLookup when it implements HasDefaultViewModelProviderFactory, otherwise the
 * fragment's own default factory.
 */
package com.rallemex.rallemex.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.ViewModelOwnerLookup

class DefaultFactorySupplier(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * ownerOf runs on every invoke, so each call looks up the owner again.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ViewModelOwnerLookup.ownerOf(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
