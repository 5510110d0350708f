// Stand-in for Braze's Huawei push service base (BrazeHuaweiPushHandler behind Huawei Push Kit's HmsMessageService; neither is served by the registries here): a bound-less Service that receives no message or token and sends nothing anywhere.
package app.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class BaseHmsMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
