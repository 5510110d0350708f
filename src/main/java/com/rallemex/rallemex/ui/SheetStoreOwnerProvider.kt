/*
 * Delegates each call to the SheetOwnerProvider, so it returns the same fragment that provider
 * holds.
 */
package com.rallemex.rallemex.ui

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class SheetStoreOwnerProvider(
    val ownerSupplier: SheetOwnerProvider
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerSupplier.invoke()
}
