// Stand-in for an SDK's internal event context (what a page load is for).
package events

open class EventContext
