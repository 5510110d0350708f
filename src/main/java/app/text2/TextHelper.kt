package app.text2

/**
 * Small text checks used by the analytics trackers.
 */
object TextHelper {
    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
