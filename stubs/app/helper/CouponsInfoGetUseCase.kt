// Stand-in for the Facebook SDK's SessionEventsState (one session's pending app events), under
// the name the app's copy of the SDK's event store gives it; sends nothing.
package app.helper

class CouponsInfoGetUseCase {
    private val pending = ArrayList<Any?>()

    fun events(): List<Any?> = pending
}
