// Stand-in for the Braze UI SDK's DefaultInAppMessageModalViewFactory (builds the modal in-app
// message view; the SDK is not served by any registry). No in-app message is ever shown, so the
// click on the modal's frame that the app's dispatcher forwards does nothing.
package com.braze.ui.inappmessage.factories

import android.view.View

open class DefaultInAppMessageModalViewFactory {

    companion object {
        /** A click on the modal's frame: nothing happens. */
        @JvmStatic fun b(factory: DefaultInAppMessageModalViewFactory, view: View?) = Unit
    }
}
