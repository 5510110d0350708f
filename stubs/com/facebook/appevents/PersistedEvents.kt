// Stand-in for the Facebook SDK's PersistedEvents (app events kept on disk between sessions): an
// in-memory map; nothing is written or sent.
package com.facebook.appevents

class PersistedEvents {
    private val events = HashMap<AccessTokenAppIdPair, MutableList<Any?>>()

    fun keySet(): Set<AccessTokenAppIdPair> = events.keys

    fun get(key: AccessTokenAppIdPair): List<Any?>? = events[key]

    fun addEvents(key: AccessTokenAppIdPair, appEvents: List<Any?>) {
        events.getOrPut(key) { ArrayList() }.addAll(appEvents)
    }
}
