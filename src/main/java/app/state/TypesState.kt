/*
 * Data holder for a types list, which toString prints as State(types=...).
 */
package app.state

data class TypesState(
    @JvmField val types: List<Any?>
) {
    override fun toString(): String {
        return "State(types=$types)"
    }
}
