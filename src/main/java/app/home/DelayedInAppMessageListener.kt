package app.home

import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener

/**
 * Set while the home's app-switch popup is shown: in-app messages wait until it closes (the popup
 * then clears this listener), so they never cover it.
 */
class DelayedInAppMessageListener : IInAppMessageManagerListener {
    override fun beforeInAppMessageDisplayed(inAppMessage: Any?): InAppMessageOperation =
        InAppMessageOperation.DISPLAY_LATER
}
