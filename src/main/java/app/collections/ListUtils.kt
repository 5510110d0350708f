package app.collections

/**
 * Positional look-ups on the parallel lists the analytics trackers send.
 */
object ListUtils {
    /** The entry at [index], or null when the list is null or too short. */
    @JvmStatic
    fun getOrNull(index: Int, list: List<*>?): Any? = list?.getOrNull(index)
}
