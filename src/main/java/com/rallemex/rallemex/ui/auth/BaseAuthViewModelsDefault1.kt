/*
 * Supplies the BaseAuth fragment itself as the owner for its view model lookups.
 */
package com.rallemex.rallemex.ui.auth

internal class BaseAuthViewModelsDefault1(
    private val owner: BaseAuth,
) : (() -> BaseAuth) {
    override fun invoke() = owner
}
