/*
 * Builds the Bundle for an app-event request. createEventBundle puts in the event type and the app
 * id, and for custom events adds a JSON array from toEventJsonArray holding the events left after
 * deprecated-event filtering and a settings check. Both methods return null when ClassLoadGuard
 * flags them or when a Throwable is caught.
 */
package app.events.remote

import android.os.Bundle
import app.events.deprecated.DeprecatedEventManager
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import guard.ClassLoadGuard
import org.json.JSONArray
import settings.ConfigRequest
import util.ListUtils

object AppEventsBundler {
    @JvmStatic
    fun createEventBundle(
        type: EventType?,
        appId: String?,
        appEvents: List<AppEvent>
    ): Bundle? {

        if (ClassLoadGuard.isFlagged(AppEventsBundler::class.java)) return null
        try {
            val eventArgs = Bundle()
            eventArgs.putString("event", type!!.a)
            eventArgs.putString("app_id", appId)
            // Only CUSTOM_APP_EVENTS carries an event list, so any other type returns with just
            // event and app_id.
            if (EventType.CUSTOM_APP_EVENTS != type) return eventArgs
            val jsonArray: JSONArray? = toEventJsonArray(
                appId,
                appEvents
            )
            // An empty array gives null instead of a bundle with no events. A null array throws
            // here and ends in the catch, which also gives null.
            if (jsonArray!!.length() == 0) return null
            eventArgs.putString("custom_events", jsonArray.toString())
            return eventArgs
        } catch (th: Throwable) {
            ClassLoadGuard.handleThrowable(AppEventsBundler::class.java, th)
        }
        return null
    }

    fun toEventJsonArray(appId: String?, appEvents: List<AppEvent>): JSONArray? {
        if (ClassLoadGuard.isFlagged(this)) return null
        try {
            val eventsJsonArray = JSONArray()
            val filteredList: ArrayList<AppEvent> = ListUtils.toArrayList(appEvents)
            DeprecatedEventManager.filterDeprecatedEvents(filteredList)
            // Stays false when no settings are found or when their lookup throws.
            var limitEventUsage = false
            if (!ClassLoadGuard.isFlagged(this)) {
                try {
                    val appSettings = ConfigRequest.findSettings(appId, false)
                    if (appSettings != null) {
                        limitEventUsage = appSettings.allowsImplicitEvents
                    }
                } catch (th: Throwable) {
                    ClassLoadGuard.handleThrowable(this, th)
                }
            }
            for (event in filteredList) {
                // Same as !event.c || limitEventUsage. With the flag false, an event whose c is
                // true is skipped; with it true, every filtered event is kept.
                if (!event.c || (event.c && limitEventUsage)
                ) eventsJsonArray.put(event.a)
            }
            return eventsJsonArray
        } catch (th2: Throwable) {
            ClassLoadGuard.handleThrowable(this, th2)
        }
        return null
    }
}
