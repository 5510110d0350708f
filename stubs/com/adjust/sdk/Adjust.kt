// Stand-in for the Adjust SDK's entry point (attribution SDK, not served by any registry).
// It keeps what it is given in memory and sends nothing anywhere.
package com.adjust.sdk

import android.content.Context

object Adjust {
    @JvmStatic var config: AdjustConfig? = null
        private set
    @JvmStatic val trackedEvents = ArrayList<AdjustEvent>()
    @JvmStatic var pushToken: String? = null
        private set
    @JvmStatic var lastDeeplink: AdjustDeeplink? = null
        private set

    @JvmStatic fun initSdk(config: AdjustConfig) { this.config = config }
    @JvmStatic fun trackEvent(event: AdjustEvent) { trackedEvents.add(event) }
    @JvmStatic fun onResume() {}
    @JvmStatic fun onPause() {}
    @JvmStatic fun setPushToken(token: String, context: Context) { pushToken = token }
    @JvmStatic fun processDeeplink(deeplink: AdjustDeeplink, context: Context) { lastDeeplink = deeplink }
}
