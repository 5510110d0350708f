// Stand-in for an obfuscated Firebase class used by the code as the Ani analytics identity mapper
// (device id, customer id d): it holds the two identifiers and builds the JSON payloads of the
// client's events from them; it sends nothing.
package com.google.firebase.messaging

import org.json.JSONArray
import org.json.JSONObject

class AC(@JvmField val deviceIdentifier: String?) {
    @JvmField var d: String? = null

    /** The share of events to report (the settings' sampleRate), set while analytics is enabled. */
    @JvmField var e: Double? = null

    /** A new event payload: the event's name with the device and customer identifiers. */
    fun a(eventName: String): JSONObject = JSONObject()
        .put("EventName", eventName)
        .put("DeviceIdentifier", deviceIdentifier)
        .put("CustomerIdentifier", d)

    companion object {
        /**
         * The entry list of an event: one object per entry with its value and, where given, the id
         * at the same position; null when there are no entries.
         */
        @JvmStatic
        fun l(entries: List<*>?, ids: List<*>?): JSONArray? {
            if (entries.isNullOrEmpty()) return null
            val array = JSONArray()
            entries.forEachIndexed { index, entry ->
                val item = JSONObject().put("Value", entry)
                ids?.getOrNull(index)?.let { item.put("Id", it) }
                array.put(item)
            }
            return array
        }

        /** The tag ids of an event as a JSON array; null when there are none. */
        @JvmStatic
        fun m(tagIds: List<*>?): JSONArray? = if (tagIds.isNullOrEmpty()) null else JSONArray(tagIds)
    }
}
