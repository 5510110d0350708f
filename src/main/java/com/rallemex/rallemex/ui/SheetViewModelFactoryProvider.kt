/*
 * Picks the view model factory for a sheet. It uses the lazily resolved store owner's default
 * factory when that owner offers one, and the sheet fragment's own default factory otherwise.
 */
package com.rallemex.rallemex.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.sheet.BaseSheetFragment
import kotlin.jvm.internal.Lambda

class SheetViewModelFactoryProvider(
    val owner: BaseSheetFragment,
    val lazyOwner: Lazy<*>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the value starts the lazy if it has not started yet; a value that is not a
        // ViewModelStoreOwner throws ClassCastException.
        val storeOwner = lazyOwner.value as ViewModelStoreOwner
        // Falls back to the fragment's own factory when the store owner provides none
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
        } else {
            owner.defaultViewModelProviderFactory
        }
    }
}
