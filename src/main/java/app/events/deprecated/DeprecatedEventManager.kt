/*
 * Loads per-event deprecation rules from the app's server settings into shared collections and
 * removes deprecated events from outgoing lists. loadDeprecatedEvents parses a JSON map keyed by
 * event name: fully deprecated events go into deprecatedEventNames, while the rest become
 * DeprecatedParamEntry records holding their deprecated parameter names. filterDeprecatedEvents
 * reads only the name set and acts only while filterEnabled is true. Both methods return early if
 * CrashShield has marked them as crashing, and hand unexpected throwables to it.
 */
package app.events.deprecated

import com.facebook.appevents.AppEvent
import crashshield.CrashShieldHandler
import sdk.SdkContext
import platform.JsonHelper
import platform.AppSettingsManager
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet

object DeprecatedEventManager {
    @JvmField
    val deprecatedParams = ArrayList<DeprecatedParamEntry>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()
    @JvmField
    var filterEnabled = false

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // When no settings are available, the method returns and the previously loaded rules
            // stay in place.
            val appSettings = AppSettingsManager.querySettings(SdkContext.getApplicationId(), false) ?: return
            val deprecatedEventMapString = appSettings.deprecationConfig
            if (deprecatedEventMapString != null && deprecatedEventMapString.isNotEmpty()) {
                val jsonObject = JSONObject(deprecatedEventMapString)
                // deprecatedParams is rebuilt on each load, but deprecatedEventNames is never
                // cleared, so names added by earlier loads remain.
                deprecatedParams.clear()
                val key = jsonObject.keys()
                while (key.hasNext()) {
                    val eventName = key.next()
                    // A value that is not a JSON object makes getJSONObject throw, which the
                    // Exception catch swallows, ending the load with only the entries processed so
                    // far.
                    val jsonObj: JSONObject? = jsonObject.getJSONObject(eventName)
                    if (jsonObj != null) {
                        val isDeprecated = jsonObj.optBoolean("is_deprecated_event")
                        if (isDeprecated) {
                            deprecatedEventNames.add(eventName)
                        } else {
                            val deprecatedParamArray: JSONArray? =
                                jsonObj.optJSONArray("deprecated_param")
                            // An event with no deprecated_param array still gets an entry, holding
                            // an empty list.
                            val paramEntry = DeprecatedParamEntry(ArrayList<String>(), eventName)
                            if (deprecatedParamArray != null) {
                                paramEntry.setDeprecatedParams(JsonHelper.toStringList(deprecatedParamArray))
                            }
                            deprecatedParams.add(paramEntry)
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        } catch (th: Throwable) {
            // Because Exception is caught first, only non-Exception throwables such as Errors
            // reach CrashShield.
            CrashShieldHandler.handleThrowable(this, th)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventManager::class.java)) {
            return
        }
        try {
            if (!filterEnabled) {
                return
            }
            // Matching events are removed through the iterator, so the caller's list is changed in
            // place.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.e)) {
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(DeprecatedEventManager::class.java, th)
        }
    }
}
