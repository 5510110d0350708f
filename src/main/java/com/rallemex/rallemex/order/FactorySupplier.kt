/*
 * Picks the factory for view model creation: the looked-up owner's default factory if the owner
 * implements HasDefaultViewModelProviderFactory, else the fragment's default factory.
 */
package com.rallemex.rallemex.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import unnamed.ViewModelOwnerLookup

class FactorySupplier(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * The lookup repeats on each call instead of being cached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ViewModelOwnerLookup.ownerOf(owner).let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
