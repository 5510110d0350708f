// Stand-ins for the Braze SDK's update events (not served by any registry): the feed and content
// cards updates the app's copied callbacks are handed, and their subscriber; no updates arrive here.
package com.braze.events

class FeedUpdatedEvent

class ContentCardsUpdatedEvent

/** Told of each event of the type it was subscribed for. */
fun interface IEventSubscriber<T> {
    fun trigger(event: T)
}
