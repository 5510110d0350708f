// Stand-in for Segment Android's context plugin (AndroidContextPlugin, not served by Maven Central):
// passes each event on unchanged.
package analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.StorageProvider
import com.segment.analytics.kotlin.core.platform.Plugin

class ContextPlugin : Plugin {
    override val type: Plugin.Type = Plugin.Type.Before
    override lateinit var analytics: Analytics
    var storage: StorageProvider? = null

    override fun execute(event: BaseEvent): BaseEvent = event
}
