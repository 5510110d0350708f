// Stand-in for HMS push's HmsMessaging; holds the auto-init flag only, sends nothing.
package com.huawei.hms.push

import android.content.Context

class HmsMessaging private constructor() {
    var isAutoInitEnabled: Boolean = false

    companion object {
        private val instance = HmsMessaging()
        @JvmStatic fun getInstance(context: Context): HmsMessaging = instance
    }
}
