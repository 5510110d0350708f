// Stand-in for Segment's Android entry point (com.segment.analytics.kotlin:android, which Maven
// Central does not serve): builds the real core Analytics for the app's context without the Segment
// destination, with its settings host pointed at this machine, so it sends nothing anywhere.
package com.segment.analytics.kotlin.android

import android.content.Context
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Configuration
import com.segment.analytics.kotlin.core.utilities.InMemoryStorageProvider
import user.AnalyticsConfiguration

fun Analytics(context: Context, configs: (AnalyticsConfiguration) -> Any?): Analytics {
    configs(AnalyticsConfiguration())
    val configuration = Configuration(
        writeKey = "stand-in",
        application = context.applicationContext,
        storageProvider = InMemoryStorageProvider(),
    )
    configuration.autoAddSegmentDestination = false
    configuration.cdnHost = System.getProperty("segment.cdnHost", "127.0.0.1:9/v1")
    configuration.apiHost = System.getProperty("segment.apiHost", "127.0.0.1:9/v1")
    return Analytics(configuration)
}

/** The entry point with the app's write key, configured on the core Configuration. */
fun Analytics(writeKey: String, context: Context, configs: Configuration.() -> Unit): Analytics {
    val configuration = Configuration(
        writeKey = writeKey.ifEmpty { "stand-in" },
        application = context.applicationContext,
        storageProvider = InMemoryStorageProvider(),
    )
    configuration.configs()
    configuration.autoAddSegmentDestination = false
    configuration.cdnHost = System.getProperty("segment.cdnHost", "127.0.0.1:9/v1")
    configuration.apiHost = System.getProperty("segment.apiHost", "127.0.0.1:9/v1")
    return Analytics(configuration)
}
