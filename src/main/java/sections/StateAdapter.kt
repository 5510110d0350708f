package sections

/** Holds the [state] that a state section's rows are built from. */
class StateAdapter(val state: Any?)
