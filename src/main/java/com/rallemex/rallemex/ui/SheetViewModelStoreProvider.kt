/*
 * Reads the lazily held owner on each call and returns its view model store; a value that is not
 * an owner fails the cast.
 */
package com.rallemex.rallemex.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SheetViewModelStoreProvider(
    val lazyOwner: Lazy<*>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = (lazyOwner.value as ViewModelStoreOwner).viewModelStore
}
