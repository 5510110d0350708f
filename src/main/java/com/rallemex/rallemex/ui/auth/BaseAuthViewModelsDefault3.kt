/*
 * Resolves the lazy owner on first call and returns its ViewModelStore, where the created view
 * models are kept.
 */
package com.rallemex.rallemex.ui.auth

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class BaseAuthViewModelsDefault3(
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : (() -> ViewModelStore) {
    override fun invoke() = lazyOwner.value.viewModelStore
}
