package app.spans

import android.text.Spannable
import android.widget.TextView

/** Shows [text] in the view; a tap on it runs [onLinkClick]. */
fun TextView.applySpan(text: Spannable, onLinkClick: () -> Unit) {
    this.text = text
    setOnClickListener { onLinkClick() }
}
