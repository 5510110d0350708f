/*
 * Stores whether the header info block is open and the text shown for each of its two states.
 */
package loyalty.state

data class InfoState(
    val isExpanded: Boolean,
    val expandText: CharSequence,
    val collapseText: CharSequence
)
