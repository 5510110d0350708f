/*
 * Supplies view model creation extras from a lazily held owner. Each call reads the lazy value and
 * casts it, so a value that is not a ViewModelStoreOwner throws ClassCastException.
 */
package com.rallemex.rallemex.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class SheetCreationExtrasProvider(
    val lazyOwner: Lazy<*>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = lazyOwner.value as ViewModelStoreOwner
        // Owners without default factory support get empty extras
        return if (owner is HasDefaultViewModelProviderFactory) {
            // These are the owner's default extras, passed on as is.
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
