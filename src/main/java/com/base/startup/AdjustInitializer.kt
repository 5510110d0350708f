/*
 * Starts the Adjust SDK in production mode through App Startup, after the Segment initializer, and
 * forwards activity resume and pause events to Adjust. The app token comes from a string resource.
 * The context is cast to Application, so it must be the application context, which App Startup
 * supplies.
 */
package com.base.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.startup.Initializer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.oaid.AdjustOaid
import com.rallemex.rallemex.R

class AdjustInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initAdjust(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(SegmentInitializer::class.java)

    fun initAdjust(context: Context) {
        val appToken = context.getString(R.string.adjust_token)
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(context, appToken, environment)
        // Runs before initSdk, so the OAID reader is set up when the SDK starts.
        AdjustOaid.readOaid(context)
        Adjust.initSdk(config)
        (context as Application).registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * Only resume and pause are passed on to Adjust; every other callback does nothing.
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()

        override fun onActivityPaused(activity: Activity) = Adjust.onPause()

        override fun onActivityStarted(activity: Activity) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

    }
}
