package selection

import java.util.BitSet

/** The positions marked in a list of toggles. */
class ToggleSet(private val size: Int) {
    val marked = BitSet(size)

    fun mark(position: Int) {
        marked.set(position)
    }
}
