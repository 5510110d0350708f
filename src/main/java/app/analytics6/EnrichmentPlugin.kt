/*
 * Runs as a Segment enrichment plugin: execute sends identify events and track events to their
 * handlers and passes every other event through unchanged. The track handler rewrites each JSON
 * null property value to an empty JSON string and leaves all other values as they are. The
 * identify handler returns its payload untouched.
 */
package app.analytics6

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.Settings
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.platform.EventPlugin
import com.segment.analytics.kotlin.core.platform.Plugin
import com.segment.analytics.kotlin.core.utilities.transformValues
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

class EnrichmentPlugin: EventPlugin {

    override val type = Plugin.Type.Enrichment
    override lateinit var analytics: Analytics

    override fun execute(event: BaseEvent): BaseEvent? {
        return when (event) {
            is IdentifyEvent -> identify(event)
            is TrackEvent -> track(event)
            else -> event
        }
    }

    override fun track(payload: TrackEvent): TrackEvent? {
        // transformValues rebuilds the properties object with each value mapped, so {"a": null,
        // "b": 1} becomes {"a": "", "b": 1}; assigning it back puts the new object on the event.
        payload.properties = payload.properties.transformValues {
            if(it is JsonNull) JsonPrimitive("")
            else it
        }

        return payload
    }

    override fun identify(payload: IdentifyEvent): IdentifyEvent? {
        return payload
    }

    /**
     * This plugin has no settings to react to and no buffered work, so both hooks do nothing.
     */
    override fun update(settings: Settings, type: Plugin.UpdateType) {}
    override fun flush() {}

    companion object {
        @JvmField
        val json = JsonPrimitive(5)
    }

}
