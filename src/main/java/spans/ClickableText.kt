package spans

import android.widget.TextView

/**
 * Shows [text] in [textView]; a tap on the text tells [onClick] the position of the clickable part
 * (0: the text holds one).
 */
fun setClickableText(textView: TextView, text: CharSequence, onClick: (Int) -> Any?) {
    textView.text = text
    textView.setOnClickListener { onClick(0) }
}
