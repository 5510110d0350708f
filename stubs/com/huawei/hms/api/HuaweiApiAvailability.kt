// Stand-in for Huawei Mobile Services' availability check (HMS core, not served by any registry).
// This host has no HMS core, so the answer is always SERVICE_MISSING (1); sends nothing.
package com.huawei.hms.api

import android.content.Context

open class HuaweiApiAvailability {
    open fun isHuaweiMobileServicesAvailable(context: Context): Int = SERVICE_MISSING

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        private val instance = HuaweiApiAvailability()
        @JvmStatic fun getInstance(): HuaweiApiAvailability = instance
    }
}
