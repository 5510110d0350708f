/*
 * Mutable holder for a Source whose equality and hash follow the held state, with null hashing to
 * 0.
 */
package app.transform

class StateContainer {
	@JvmField
	var state: Source? = null

	override fun equals(other: Any?): Boolean {
		return this === other ||
				(other is StateContainer && this.state == other.state)
	}

	/**
	 * The hash changes with state, so a container shouldn't change while it is a hash key.
	 */
	override fun hashCode(): Int = state?.hashCode() ?: 0

	override fun toString(): String = "Container(state=$state)"
}
