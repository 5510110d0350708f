/*
 * Adapts the first producer into a ViewModelStoreOwner producer that returns the same BaseAuth
 * fragment.
 */
package com.rallemex.rallemex.ui.auth

import androidx.lifecycle.ViewModelStoreOwner

internal class BaseAuthViewModelsDefault2(
    private val delegate: BaseAuthViewModelsDefault1,
) : (() -> ViewModelStoreOwner) {
    override fun invoke() = delegate.invoke()
}
