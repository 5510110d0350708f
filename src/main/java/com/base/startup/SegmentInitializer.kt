/*
 * Creates the Segment analytics client at startup and returns it as this initializer's result, so
 * dependents such as the Adjust initializer run after it; application lifecycle events are tracked
 * automatically.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Configuration as AnalyticsConfiguration
import com.segment.analytics.kotlin.android.Analytics as createAnalytics

class SegmentInitializer : Initializer<Analytics> {
    private fun configureAnalytics(configuration: AnalyticsConfiguration) {
        configuration.apply {
            trackApplicationLifecycleEvents = true
        }
    }

    override fun create(context: Context): Analytics = createAnalytics(
        writeKey = "",
        context = context
    ) { configureAnalytics(this) }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
