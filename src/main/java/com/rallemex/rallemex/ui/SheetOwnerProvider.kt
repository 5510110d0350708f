/*
 * Zero-argument function that always returns the same sheet fragment, used as the view model store
 * owner.
 */
package com.rallemex.rallemex.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.ui.sheet.BaseSheetFragment
import kotlin.jvm.internal.Lambda

class SheetOwnerProvider(
    val owner: BaseSheetFragment
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = owner
}
