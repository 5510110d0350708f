/*
 * Models content as exactly three cases; text and rich cases each hold an optional Spannable.
 */
package app.model6

import android.text.Spannable

sealed class Content {
    class TextContent(
        val spannable: Spannable? = null
    ) : Content()
    object EmptyContent : Content()
    class RichContent(
            val spannable: Spannable? = null
    ) : Content()
}
