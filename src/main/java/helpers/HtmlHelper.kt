package helpers

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns server HTML into styled text; [flags] are HtmlCompat's FROM_HTML_* flags. */
object HtmlHelper {
    fun fromHtml(flags: Int, html: String): Spanned = HtmlCompat.fromHtml(html, flags)
}
