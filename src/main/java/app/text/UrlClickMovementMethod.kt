/*
 * Only ACTION_UP is inspected; every other touch goes straight to LinkMovementMethod.
 */
package app.text

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Dokunulan URL önce [onLinkClick] ile işlenir; true dönerse
 * varsayılan bağlantı davranışı çalıştırılmaz.
 */
class UrlClickMovementMethod(
    val onLinkClick: (String) -> Boolean,
) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // The touch point is turned into a text offset by removing padding, adding scroll,
            // then finding the line for y and the offset for x.
            val localX = x - widget.totalPaddingLeft
            val localY = y - widget.totalPaddingTop
            val offset = widget.layout.getOffsetForHorizontal(
                widget.layout.getLineForVertical(localY + widget.scrollY),
                localX.toFloat() + widget.scrollX,
            )
            // Only the first URLSpan at the offset is used.
            val links = buffer.getSpans(offset, offset, URLSpan::class.java)
            if (links.isNotEmpty()) {
                val href = links[0].url
                // If the callback declines, default handling runs, and any exception it throws is
                // caught and the touch reported handled.
                return if (onLinkClick(href)) true
                else try { super.onTouchEvent(widget, buffer, event) } catch (e: Exception) { true }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
