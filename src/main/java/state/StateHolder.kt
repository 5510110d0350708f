package state

/** A state slot picked by its kind. */
class StateHolder(@JvmField val kind: Int)
