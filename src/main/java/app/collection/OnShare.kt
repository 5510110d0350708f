/*
 * Event that carries a link and is marked as a LoginEventMarker; two instances are equal exactly
 * when their links are equal, which matches the link-based hash.
 */
package app.collection

data class OnShare(val link: String) : LoginEventMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnShare) return false
        if (link != other.link) return false
        return true
    }

    /**
     * The hash code is based on the link.
     */
    override fun hashCode(): Int = link.hashCode()

    override fun toString(): String = "OnShare(link=$link)"
}
