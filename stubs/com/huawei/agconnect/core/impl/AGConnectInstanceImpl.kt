// Stand-in for Huawei AppGallery Connect's instance registry: initialising records the instance
// in memory; nothing is sent anywhere.
package com.huawei.agconnect.core.impl

import android.content.Context
import com.huawei.agconnect.config.AGConnectServicesConfig

class AGConnectInstanceImpl private constructor(val context: Context, val config: AGConnectServicesConfig) {
    companion object {
        /** The initialised instances, by package name. */
        @JvmField val c: MutableMap<String, AGConnectInstanceImpl> = HashMap()

        @JvmStatic fun b(context: Context, config: AGConnectServicesConfig) {
            c[context.packageName] = AGConnectInstanceImpl(context.applicationContext ?: context, config)
        }
    }
}
