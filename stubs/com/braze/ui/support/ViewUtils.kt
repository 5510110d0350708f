// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the log-message helpers the
// app's merged dispatcher (app.dispatch2.ActionDispatcher) reaches; each returns its log line and does nothing else.
package com.braze.ui.support

import android.app.Activity
import com.braze.enums.inappmessage.Orientation

object ViewUtils {
    @JvmStatic fun b(orientation: Int, activity: Activity): String =
        "Failed to set requested orientation $orientation for activity class: ${activity.localClassName}"

    @JvmStatic fun a(orientation: Int, preferred: Orientation): String =
        "Current orientation $orientation and preferred orientation $preferred"

    @JvmStatic fun c(): String = "ViewUtils: c"
    @JvmStatic fun d(): String = "ViewUtils: d"
    @JvmStatic fun e(): String = "ViewUtils: e"
    @JvmStatic fun g(): String = "ViewUtils: g"
    @JvmStatic fun h(): String = "ViewUtils: h"
}
