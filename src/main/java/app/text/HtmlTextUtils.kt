package app.text

import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.links.LinkClickHandler
import app.util3.CommonUtils

/** Shows HTML text in a text view; a tapped link goes to the given [LinkClickHandler]. */
object HtmlTextUtils {
    @JvmStatic
    fun setHtml(textView: TextView, html: String?, onLinkClick: LinkClickHandler) {
        textView.text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        CommonUtils.setLinkMovementHandler(textView) { link -> onLinkClick.open(textView, link) }
    }
}
