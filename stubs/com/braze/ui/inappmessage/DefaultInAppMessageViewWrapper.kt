// Stand-in for the Braze UI SDK's DefaultInAppMessageViewWrapper (the host view of an in-app
// message; the SDK is not served by any registry). No in-app message is ever shown, so no wrapper
// is ever built: the members the app's code calls by their obfuscated names do nothing, and the
// no-argument ones are the SDK's log texts, each only returning its text.
package com.braze.ui.inappmessage

import android.view.View
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton

open class DefaultInAppMessageViewWrapper {

    companion object {
        /** Opening the message view after layout: nothing is shown. */
        @JvmStatic fun b(wrapper: DefaultInAppMessageViewWrapper) = Unit

        /** A click on the message view: nothing happens. */
        @JvmStatic fun s(wrapper: DefaultInAppMessageViewWrapper, view: View?) = Unit

        /** A click on a message button: nothing happens. */
        @JvmStatic fun e(wrapper: DefaultInAppMessageViewWrapper, button: MessageButton, message: IInAppMessageImmersive, view: View?) = Unit

        /** A click on the close button: nothing happens. */
        @JvmStatic fun l(view: View?) = Unit

        @JvmStatic fun a(): String = "DefaultInAppMessageViewWrapper: a"
        @JvmStatic fun c(): String = "DefaultInAppMessageViewWrapper: c"
        @JvmStatic fun f(): String = "DefaultInAppMessageViewWrapper: f"
        @JvmStatic fun g(): String = "DefaultInAppMessageViewWrapper: g"
        @JvmStatic fun h(): String = "DefaultInAppMessageViewWrapper: h"
        @JvmStatic fun i(): String = "DefaultInAppMessageViewWrapper: i"
        @JvmStatic fun n(): String = "DefaultInAppMessageViewWrapper: n"
        @JvmStatic fun o(): String = "DefaultInAppMessageViewWrapper: o"
        @JvmStatic fun p(): String = "DefaultInAppMessageViewWrapper: p"
        @JvmStatic fun t(): String = "DefaultInAppMessageViewWrapper: t"
        @JvmStatic fun v(): String = "DefaultInAppMessageViewWrapper: v"
    }
}
