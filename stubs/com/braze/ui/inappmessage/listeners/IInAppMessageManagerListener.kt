// Stand-in for the Braze SDK's in-app message listener (not served by any registry); no message
// is ever shown here, so nothing calls it.
package com.braze.ui.inappmessage.listeners

import com.braze.ui.inappmessage.InAppMessageOperation

interface IInAppMessageManagerListener {
    fun beforeInAppMessageDisplayed(inAppMessage: Any?): InAppMessageOperation = InAppMessageOperation.DISPLAY_NOW
}
