package com.rallemex.corev2.widget

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

class EmojiExcludeFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val filtered = StringBuilder(end - start)
        var keepOriginal = true

        //loop over the characters of the input `source` between start and end and check the type of each character
        for (index in start until end) {
            val type = Character.getType(source[index])
            // At the first disallowed character the filter returns only the characters before it,
            // dropping the rest without spans.
            when {
                isCharAllowed(type) -> {
                    filtered.append(source[index])
                }
                else -> {
                    //emoji type found, that means we will return what we have now filtered, whithout change the original spanned `source`
                    return filtered
                }
            }
            // Set after any kept character, so null, keeping the input, is returned only for an
            // empty range.
            keepOriginal = false
        }

        //if we end up here without processing any character, the original will be kept
        if (keepOriginal) {
            return null
        }

        //emit a copy of the processed characters, copying the spans over when the source has them
        if (source is Spanned) {
            val sp = SpannableString(filtered)
            // Spans are copied from the source starting at start, over the kept length, onto the
            // copy at offset 0.
            TextUtils.copySpansFrom(source, start, start + filtered.length, null, sp, 0)
            return sp
        } else {
            return filtered
        }
    }

    /**
     * Surrogate and other-symbol character types are treated as emoji
     */
    private fun isCharAllowed(type: Int): Boolean {
        // Rejecting surrogates blocks every supplementary-plane character, not only emoji.
        return type != Character.SURROGATE.toInt()
                && type != Character.OTHER_SYMBOL.toInt()
    }
}
