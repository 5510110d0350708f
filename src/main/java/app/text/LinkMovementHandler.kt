package app.text

import android.text.method.LinkMovementMethod

/**
 * The movement method that makes clickable spans in a text view react to taps; one instance is
 * shared by the views that need it ([instance]).
 */
class LinkMovementHandler : LinkMovementMethod() {
    companion object {
        @JvmStatic
        var instance: LinkMovementHandler? = null
    }
}
