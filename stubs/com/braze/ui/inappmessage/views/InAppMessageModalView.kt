// Stand-in for the Braze UI SDK's InAppMessageModalView (the modal in-app message view; the SDK is
// not served by any registry). No in-app message is ever shown, so its close click does nothing.
package com.braze.ui.inappmessage.views

import android.view.View

open class InAppMessageModalView {
    companion object {
        /** A click on the modal's frame: nothing is shown, so nothing happens. */
        @JvmStatic fun h(view: InAppMessageModalView, clicked: View?) = Unit
    }
}
