package com.rallemex.rallemex.ui.auth

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Factory producer that prefers the store owner's default factory. When the owner offers none, it
 * falls back to the BaseAuth fragment's own default factory. Together with the other producers,
 * this supplies the owner, store, extras and factory for a view model lookup.
 */
internal class BaseAuthViewModelsDefault5(
    private val owner: BaseAuth,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = lazyOwner.value
        return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: owner.defaultViewModelProviderFactory
    }
}
