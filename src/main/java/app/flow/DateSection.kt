/*
 * Date section header; TimedValue receives the hash of visualDate widened to Long.
 */
package app.flow

data class DateSection(val visualDate: String) : TimedValue(visualDate.hashCode().toLong()) {
    override fun toString(): String {
        return "Section(visualDate=$visualDate)"
    }
}
