// Stand-in for kotlin-reflect's internal Name (a simple declaration name), used by metadata visitors copied from that library.
package naming

class SimpleName(private val name: String) {
    fun asString(): String = name

    override fun equals(other: Any?): Boolean = other is SimpleName && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
