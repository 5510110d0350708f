/*
 * Configures Braze after the Huawei initializer, choosing the push setup by which mobile services
 * the device has, then registers Braze's activity lifecycle listener on the Application, which
 * needs the application context.
 */
package com.base.startup

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import unnamed.MobileServices

class AppboyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initBraze(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(HuaweiInitializer::class.java)

    fun initBraze(context: Context) {
        BrazeLogger.setLogLevel(Log.ERROR)
        val isFirebasePushEnabled = MobileServices.isGmsAvailable(context)
        val isHMSPushEnabled = MobileServices.isHmsAvailable(context)
        // Push deep links are left for the app to open, and Firebase messaging registration is on
        // only when Google services are present.
        val brazeConfigBuilder = BrazeConfig.Builder()
            .setCustomEndpoint("sdk.iad-06.braze.com")
            .setHandlePushDeepLinksAutomatically(false)
            .setIsFirebaseCloudMessagingRegistrationEnabled(isFirebasePushEnabled)
            .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
        // Google services win when both are present; with neither, configure runs with no API key
        // set.
        when {
            isFirebasePushEnabled -> brazeConfigBuilder.setApiKey("YOUR_BRAZE_API_KEY")
            isHMSPushEnabled -> brazeConfigBuilder.setApiKey("YOUR_BRAZE_HMS_API_KEY")
        }
        Braze.configure(context, brazeConfigBuilder.build())
        (context as Application).registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }
}
