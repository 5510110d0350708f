// Stand-in for the Braze SDK's deep-link handler: runs the URI action on the context; sends nothing.
package com.braze.ui

import android.content.Context
import com.braze.ui.actions.UriAction

open class BrazeDeeplinkHandler {
    open fun gotoUri(context: Context, uriAction: UriAction) = uriAction.execute(context)

    companion object {
        private val instance = BrazeDeeplinkHandler()
        @JvmStatic fun getInstance(): BrazeDeeplinkHandler = instance
        /** The SDK's log lines about a deep link it hands on (the app's dispatcher builds them). */
        @JvmStatic fun a(): String = "BrazeDeeplinkHandler: a"
        @JvmStatic fun b(): String = "BrazeDeeplinkHandler: b"
    }
}
