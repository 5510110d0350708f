package app.text

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * Altı çizgi, renk ve kalınlığı ayarlanabilen URL span'ı.
 */
class StyledUrlSpan(
    url: String,
    val underline: Boolean,
    val color: Int?,
    val bold: Boolean,
) : URLSpan(url) {
    // Span stilini; altı çizgi, renk ve kalınlık seçeneklerine göre ayarlar.
    override fun updateDrawState(ds: TextPaint) {
        // Calling super first lets these settings override the ones it sets.
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
        // A null color keeps the link color that super applied.
        color?.let {
            ds.linkColor = it
            ds.color = it
        }
        ds.isFakeBoldText = bold
    }
}
