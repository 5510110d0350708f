// Stand-in for the Adjust SDK's AdjustConfig (attribution SDK, not served by any registry); holds values only, sends nothing.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
