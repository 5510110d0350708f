/*
 * Extension helpers that pick a card-brand icon from a number's first four characters and space a
 * card number visually in groups of four.
 */
package com.rallemex.corev2.util

import android.text.Editable
import android.text.Spanned
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.FixedWidthSpan
import app.ui3.DimensionUtils
import com.rallemex.rallemex.R

@DrawableRes
fun String.getCardTypeIcon(): Int {
    if (length < 4) return R.drawable.vc_credit_card_default

    val prefix = take(4)

    // The first CreditCardType whose pattern matches the four-character prefix wins; no match, or
    // fewer than four characters, gives the default icon.
    return CreditCardType.values()
            .firstOrNull {
                it.pattern.matcher(prefix).matches()
            }?.iconId ?: R.drawable.vc_credit_card_default
}

fun TextView.setFormattedCardNumber(card: String) {
    setText(card, TextView.BufferType.EDITABLE)
    editableText.applyCardNumberSpacing()
}

fun Editable.applyCardNumberSpacing() {
    val groupSize = 4
    // A 16-character number gives (16 - 1) / 4 = 3 spans, over indices 3, 7 and 11, the last
    // character of each group. Exactly four characters give none, and the text itself is not
    // changed.
    val groupCount = (length - 1) / groupSize

    for (i in 1..groupCount) {
        val spanStart = groupSize * i - 1
        val spanEnd = groupSize * i
        setSpan(
            FixedWidthSpan(DimensionUtils.dpToPx(4)),
            spanStart,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
