// Stand-in for Huawei push's token helper (HMS, not served by any registry); starting asks HMS for nothing, as there is no HMS core here.
package huaweipush

import android.content.Context

class HuaweiPushHelper private constructor(val context: Context) {
    @Volatile var started = false
        private set

    fun start() { started = true }

    companion object {
        @Volatile private var instance: HuaweiPushHelper? = null
        @JvmStatic fun getInstance(context: Context): HuaweiPushHelper = instance ?: synchronized(this) {
            instance ?: HuaweiPushHelper(context.applicationContext ?: context).also { instance = it }
        }
    }
}
