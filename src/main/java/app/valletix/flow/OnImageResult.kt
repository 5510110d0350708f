/*
 * Refund action carrying a list of picked or captured image references; two actions are equal when
 * their lists are equal.
 */
package app.valletix.flow

internal class OnImageResult(internal val path: List<Any?>) : RefundMarker {

    override fun toString() =
        "OnImageResult(path=$path)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnImageResult) return false

        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

}
