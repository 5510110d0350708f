package spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Appends the drawable after the text, a space apart and sized to one line, and makes the icon
 * alone clickable: a tap on it calls onClick with this view. A drawable that can't be loaded adds
 * nothing.
 */
fun TextView.appendClickableIcon(@DrawableRes iconRes: Int, onClick: (View) -> Unit) {
    val drawable = ContextCompat.getDrawable(context, iconRes) ?: return
    drawable.setBounds(0, 0, lineHeight, lineHeight)
    val builder = SpannableStringBuilder(text).append(' ')
    val start = builder.length
    builder.append(' ')
    builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(widget)
    }, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = builder
    movementMethod = LinkMovementMethod.getInstance()
}
