/*
 * Picks a card icon from the first four characters of a number and lays out card numbers in groups
 * of four. cardIcon tests the four-character prefix against each CreditCardType pattern, and
 * toCardFormat marks group boundaries with spans rather than inserting spaces, so the text itself
 * is left unchanged.
 */
package com.rallemex.corev2.util

import android.text.Editable
import android.text.Spannable
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.FixedWidthSpan
import com.rallemex.corev2.R
import com.rallemex.corev2.extension.dip
import java.util.regex.Pattern

/**
 * CreditCard Check.
 *
 * Check the first 4 digits of the card and decides what kind of card it.
 */
internal enum class CreditCardType(val pattern: Pattern, @DrawableRes val iconId: Int) {
    AMEX(
        Pattern.compile(AMEX_REGEX),
        R.drawable.vc_credit_card_default
    ),
    DINERS_CLUB(
        Pattern.compile(DINERS_REGEX),
        R.drawable.vc_credit_card_default
    ),
    DISCOVER(
        Pattern.compile(DISCOVER_REGEX),
        R.drawable.vc_credit_card_default
    ),
    JCB(
        Pattern.compile(JCB_REGEX),
        R.drawable.vc_credit_card_default
    ),
    MASTERCARD(
        Pattern.compile(MC_REGEX),
        R.drawable.vc_credit_card_default
    ),
    VISA(
        Pattern.compile(VISA_REGEX),
        R.drawable.vc_credit_card_default
    )
}

private const val CC_LEN_FOR_TYPE = 4
private const val AMEX_REGEX = "^3[47][0-9]{2}$"
private const val DINERS_REGEX = "^3(?:0[0-5]|[68][0-9])[0-9]$"
private const val DISCOVER_REGEX = "^6(?:011|5[0-9]{2})$"
private const val JCB_REGEX = "^35[0-9]{2}$"
private const val MC_REGEX = "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)$"
private const val VISA_REGEX = "^4[0-9]{3}?"

/**
 * Returns credit card type image according to card prefix
 */
@DrawableRes
fun String.cardIcon(): Int {
    // Input shorter than four characters can't form a prefix, so for example "411" gets the
    // default icon without any pattern being tried.
    if (length < CC_LEN_FOR_TYPE) return R.drawable.vc_credit_card_default
    val prefix = take(CC_LEN_FOR_TYPE)

    // values() runs in declaration order and the first constant whose pattern matches the whole
    // prefix wins; no match yields null and the default icon below.
    val type = CreditCardType.values().find {
        it.pattern.matcher(prefix).matches()
    }

    return type?.iconId ?: R.drawable.vc_credit_card_default
}

/**
 * Sets a card number text with padding after every group of 4 digits.
 */
fun TextView.setFormattedCard(card: String) {
    // Setting the text with BufferType.EDITABLE is what makes editableText available for the spans
    // added next.
    setText(card, TextView.BufferType.EDITABLE)
    editableText.toCardFormat()
}

fun Editable.toCardFormat() {
    val len = this.length
    // Counts group boundaries without adding one after the last group: length 16 gives 15/4 = 3,
    // length 4 gives 0, and length 5 gives 1.
    val chunkNumbers = (len - 1) / 4

    if (chunkNumbers >= 1) {
        repeat(chunkNumbers) {
            val end = (it + 1) * 4
            // Each span sits on the last character of a group, for example indices 3, 7 and 11 for
            // sixteen characters, and EXCLUSIVE_EXCLUSIVE keeps it from spreading over text typed
            // at either edge.
            setSpan(
                FixedWidthSpan(4.dip()),
                end - 1,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
