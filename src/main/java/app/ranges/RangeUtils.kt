package app.ranges

/** Index ranges built from Java-style callers: [from, to). */
object RangeUtils {
    @JvmStatic
    fun until(from: Int, to: Int): IntRange = from until to

    @JvmStatic
    fun coerce(from: Int, to: Int): IntRange = from until to
}
