package sections

/** A section whose rows come from its [state]. */
interface StateSection {
    val state: Any?
}
