// Stand-in for the Braze UI SDK's InAppMessageFullView (the full-screen in-app message view; the
// SDK is not served by any registry). No in-app message is ever shown, so the click the app's
// dispatcher forwards to it does nothing.
package com.braze.ui.inappmessage.views

import android.view.View

open class InAppMessageFullView {

    companion object {
        /** A click on the full view's frame: nothing happens. */
        @JvmStatic fun g(view: InAppMessageFullView, frame: View?, clicked: View?) = Unit
    }
}
