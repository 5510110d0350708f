/*
 * Saripaar rule that joins the TextInputLayout's prefix text with its typed text and matches the
 * result against one pattern. isValid also chooses the error message, so getMessage only reflects
 * the most recent isValid call.
 */
package com.base.validation

import android.content.Context
import com.rallemex.rallemex.R
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.QuickRule
import java.util.regex.Pattern

class PhoneNumberWithPrefixRule : QuickRule<TextInputLayout>() {

    private val pattern =
        Pattern.compile("((^(009)[0-9]{11}$)|(^(90)[0-9]{10,12}$)|(^((0))[1-8][0-9]{9,12}$)|(^((00))[1-8][0-9]{10,14}$))|(^((?!009)(?!90)(?!0))[0-9]{10,14}$)")

    override fun isValid(view: TextInputLayout): Boolean {
        val length = view.editText?.text?.length ?: 0
        if (length == 0) {
            // Empty input fails before any matching, with a message formatted with 11.
            messageRes = view.context.getString(R.string.valid_dynamic_phone,11)
            return false
        }
        // A null prefix adds nothing, so the pattern sees only the typed text.
        val number = "${view.prefixText ?: ""}${view.editText?.text}"
        messageRes = view.context.getString(com.rallemex.corev2.R.string.valid_mobile_phone)
        return pattern.matcher(number).matches()
    }

    private var messageRes = ""
    override fun getMessage(context: Context): String {
        return messageRes
    }
}
