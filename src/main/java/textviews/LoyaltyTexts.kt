package textviews

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import app.model6.LoyaltyBanner

/**
 * Shows a loyalty banner: its text, followed by the link text that opens the link's address when
 * the banner has a link.
 */
fun TextView.applyText(banner: LoyaltyBanner) {
    val link = banner.link
    if (link == null) {
        text = banner.text
        return
    }
    val builder = SpannableStringBuilder(banner.text).append(' ')
    val start = builder.length
    builder.append(link.text)
    builder.setSpan(URLSpan(link.url), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
    movementMethod = LinkMovementMethod.getInstance()
}
