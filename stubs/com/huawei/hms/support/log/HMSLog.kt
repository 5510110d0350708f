// Stand-in for Huawei Mobile Services' log helper (com.huawei.hms.support.log.HMSLog, not served):
// writes to the Android log only.
package com.huawei.hms.support.log

import android.util.Log

object HMSLog {
    @JvmStatic fun i(tag: String, message: String) { Log.i(tag, message) }
    @JvmStatic fun e(tag: String, message: String) { Log.e(tag, message) }
}
