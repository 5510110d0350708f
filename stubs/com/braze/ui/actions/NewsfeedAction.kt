// Stand-in for the Braze SDK's NewsfeedAction (the SDK is not served by any registry): only the log-line helper
// the app's dispatcher calls; opens no feed and sends nothing.
package com.braze.ui.actions

class NewsfeedAction {
    companion object {
        @JvmStatic fun a(): String = "NewsfeedAction: a"
    }
}
