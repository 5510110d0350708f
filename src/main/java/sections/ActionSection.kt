package sections

/** A section that runs an action when told of a click. */
interface ActionSection {
    fun onAction(click: ActionClick)
}

/** The click told to an [ActionSection]. */
object ActionClick
