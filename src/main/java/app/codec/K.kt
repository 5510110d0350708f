package app.codec

/** Kotlin's text search helpers under the short names some callers use. */
object K {

    /** Whether [text] contains [other]. */
    @JvmStatic
    fun bi(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** The index of [other] in [text] from [startIndex], -1 if absent; [defaults] is the call's defaults mask. */
    @JvmStatic
    fun bq(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, defaults: Int): Int =
        text.indexOf(other, if (defaults and 2 != 0) 0 else startIndex, ignoreCase)
}
