// Stand-in for a third-party analytics SDK's start call (app key, secret, version, debug flag);
// it records the settings and sends nothing anywhere.
package app.sdk

import android.content.Context

object AnalyticsBootstrap {
    @JvmStatic var appKey: String? = null
        private set
    @JvmStatic var started = false
        private set

    @JvmStatic fun start(context: Context, appKey: String, appSecret: String, version: String, debug: Boolean) {
        this.appKey = appKey
        started = true
    }
}
