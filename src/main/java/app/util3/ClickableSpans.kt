package app.util3

import android.text.SpannableString
import android.text.Spanned

/**
 * Marks the first occurrence of [text] with the span [span] supplies (a link annotation), so that
 * part of the text can be clicked; text not found is left as it is.
 */
fun SpannableString.makeClickable(text: String, span: () -> Any?) {
    val start = indexOf(text)
    if (start < 0) return
    setSpan(span(), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
