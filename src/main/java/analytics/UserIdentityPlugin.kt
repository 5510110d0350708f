/*
 * Keeps a cached copy of the user's ids and traits and stamps them onto outgoing analytics events.
 * UserIdentityPlugin runs in the Before stage: alias and identify events update its cached record,
 * while every other event type gets its userId and anonymousId overwritten from that record.
 * EnrichmentPlugin registers in the Enrichment stage and returns each event as received. Both
 * plugins take their Analytics instance in setup, which must run before execute.
 */
package analytics

import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.EventType
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.UserInfo
import com.segment.analytics.kotlin.core.platform.Plugin

class UserIdentityPlugin : Plugin {

    override lateinit var analytics: com.segment.analytics.kotlin.core.Analytics
    override val type: Plugin.Type
        get() = Plugin.Type.Before
    // The ids last seen, seeded from the analytics instance's stored user info (public API).
    private val userInfo by lazy { UserInfo(analytics.anonymousId(), analytics.userId(), analytics.traits()) }

    override fun setup(analytics: com.segment.analytics.kotlin.core.Analytics) {
        this.analytics = analytics
    }

    override fun update(settings: com.segment.analytics.kotlin.core.Settings, type: Plugin.UpdateType) {
        super.update(settings, type)
    }


    override fun execute(event: BaseEvent): BaseEvent {
        // The first access to userInfo in this method builds it from analytics, so setup must
        // already have assigned the lateinit property or this throws
        // UninitializedPropertyAccessException.
        when(event.type){
            // Alias refreshes only the anonymous id; the cached userId and traits keep their
            // earlier values.
            EventType.Alias -> { userInfo.anonymousId = event.anonymousId }
            EventType.Identify -> { userInfo.userId = event.userId
                userInfo.anonymousId = event.anonymousId
                // The cast assumes that every event typed Identify is an IdentifyEvent; any other
                // subclass would throw ClassCastException here.
                userInfo.traits = (event as IdentifyEvent).traits
            }

            else -> {
                // A null cached id leaves the event's own value in place rather than clearing it,
                // so an event can still carry its own id when nothing is cached.
                if (userInfo.userId != null) {
                    event.userId = userInfo.userId.toString()
                }
                if (userInfo.anonymousId != null) {
                    event.anonymousId = userInfo.anonymousId.toString()
                }
            }
        }
        return event
    }
}

class EnrichmentPlugin : Plugin {

    override lateinit var analytics: com.segment.analytics.kotlin.core.Analytics
    override val type: Plugin.Type
        get() = Plugin.Type.Enrichment

    override fun setup(analytics: com.segment.analytics.kotlin.core.Analytics) {
        this.analytics = analytics
    }

    override fun update(settings: com.segment.analytics.kotlin.core.Settings, type: Plugin.UpdateType) {
        super.update(settings, type)
    }


    override fun execute(event: BaseEvent): BaseEvent {
        when(event.type){
            EventType.Identify -> { event as IdentifyEvent
            }
            else -> {

            }
        }
        return event
    }
}
