// Stand-in for the Braze SDK's in-app message preparer: only its log line for the local asset url (a), which the app's dispatcher builds; prepares nothing.
package com.braze.ui.inappmessage.utils

import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml

object BackgroundInAppMessagePreparer {
    @JvmStatic
    fun a(inAppMessage: IInAppMessageZippedAssetHtml, localWebContentUrl: String): String =
        "Local url for html in-app message assets is $localWebContentUrl"
}
