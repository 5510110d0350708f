// Stand-in for Coil's list helpers (toImmutableList); copies into an unmodifiable list.
package immutables

object ListUtils {
    @JvmStatic fun <T> toImmutableList(list: List<T>): List<T> = java.util.Collections.unmodifiableList(ArrayList(list))
}
