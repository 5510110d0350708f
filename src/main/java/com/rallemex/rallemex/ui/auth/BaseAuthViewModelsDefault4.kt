/*
 * Producer of creation extras that resolves the lazy owner when called. It returns that owner's
 * default extras when it offers a default factory, and CreationExtras.Empty otherwise.
 */
package com.rallemex.rallemex.ui.auth

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class BaseAuthViewModelsDefault4(
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
