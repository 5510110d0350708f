// Stand-in for Material's internal side-sheet StateSettlingTracker (not public in the library):
// only the members the settling runnable reads. Local only.
package sheetsettling

class SettlingTracker(val behavior: Any?) {
    var settlingRunnablePosted = false
    var targetState = 0

    fun continueSettlingToState(state: Int) {
        targetState = state
    }
}
