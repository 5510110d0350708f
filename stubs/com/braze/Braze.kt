// Stand-in for the Braze SDK's entry point (customer-engagement SDK, not served by any registry).
// It keeps the configuration in memory and sends nothing anywhere.
package com.braze

import android.content.Context
import com.braze.configuration.BrazeConfig

class Braze private constructor(val context: Context) {
    companion object {
        @JvmStatic var configuration: BrazeConfig? = null
            private set

        @JvmStatic fun configure(context: Context, config: BrazeConfig): Boolean {
            configuration = config
            return true
        }

        @JvmStatic fun getInstance(context: Context): Braze = Braze(context.applicationContext ?: context)
    }
}
