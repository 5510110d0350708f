package spans

import android.text.Spannable
import app.util3.CommonUtils

/** Sets [boldText], where it first occurs in this text, in bold (CommonUtils.applyStyleSpans). */
fun Spannable.applyStyleSpans(boldText: String) {
    CommonUtils.applyStyleSpans(this, null, boldText)
}
