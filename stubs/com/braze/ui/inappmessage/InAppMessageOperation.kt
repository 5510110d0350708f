// Stand-in for the Braze SDK's answer to "show this in-app message?" (not served by any registry).
package com.braze.ui.inappmessage

enum class InAppMessageOperation {
    DISPLAY_NOW,
    DISPLAY_LATER,
    DISCARD,
}
