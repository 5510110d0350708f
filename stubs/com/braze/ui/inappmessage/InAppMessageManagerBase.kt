// Stand-in for the Braze SDK's in-app message manager base (not served by any registry); the
// no-argument member the app's code calls by its obfuscated name is one of the SDK's log texts.
package com.braze.ui.inappmessage

open class InAppMessageManagerBase {
    companion object {
        @JvmStatic fun c(): String = "InAppMessageManagerBase: c"
    }
}
