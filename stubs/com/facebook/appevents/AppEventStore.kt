// Stand-in for the Facebook SDK's AppEventStore (persists pending app events to a file): keeps
// them in memory for the process; nothing is written or sent.
package com.facebook.appevents

object AppEventStore {
    private var stored = PersistedEvents()

    @JvmStatic
    fun readAndClearStore(): PersistedEvents = stored.also { stored = PersistedEvents() }

    @JvmStatic
    fun saveEventsToDisk(events: PersistedEvents) {
        stored = events
    }
}
