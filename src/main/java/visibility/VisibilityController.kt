package visibility

/** Shows or hides a view by [state]; [scheduleHide] hides it after its delay. */
interface VisibilityController {
    var state: Any?
    fun scheduleHide()
}

/** The state of a view shown in its slate (resting) form. */
object SLATE
