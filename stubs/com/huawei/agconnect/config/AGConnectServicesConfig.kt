// Stand-in for Huawei AppGallery Connect's services configuration (read from agconnect-services.json,
// which this app does not ship); holds the context only, sends nothing.
package com.huawei.agconnect.config

import android.content.Context

class AGConnectServicesConfig private constructor(val context: Context) {
    fun getString(path: String): String? = null

    companion object {
        @JvmStatic fun d(context: Context): AGConnectServicesConfig = AGConnectServicesConfig(context)
    }
}
