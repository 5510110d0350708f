/*
 * Back-press handler that removes its callback so it runs once, then calls finishLogin with
 * shouldJustBindResult false.
 */
package com.rallemex.rallemex.ui.auth

import androidx.activity.OnBackPressedCallback

internal class BaseAuthDismissHandler(
    private val receiver: BaseAuth,
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(resultStatus: OnBackPressedCallback) {
        resultStatus.remove()
        receiver.finishLogin(shouldJustBindResult = false)
    }
}
