package com.rallemex.rallemex.ui.auth

import app.activity.DismissCallback

internal class BaseAuthDismissHandler(
    private val receiver: BaseAuth,
) : (resultStatus: DismissCallback) -> Unit {
    override fun invoke(resultStatus: DismissCallback) {
        // Removes the dismiss callback first, then reports the login as unsuccessful.
        resultStatus.remove()
        receiver.finishLogin(isSuccessful = false)
    }
}
