// Stand-in for Segment Android's lifecycle plugin (AndroidLifecyclePlugin, not served by Maven
// Central): tracks no application lifecycle events.
package plugins

import android.content.Context
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.Plugin

class LifecyclePlugin(val context: Context) : Plugin {
    override val type: Plugin.Type = Plugin.Type.Utility
    override lateinit var analytics: Analytics
}
