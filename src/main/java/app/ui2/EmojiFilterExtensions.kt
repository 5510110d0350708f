package app.ui2

import android.text.InputFilter
import android.widget.EditText
import com.rallemex.corev2.widget.addIfEmojiExcludeFilterToCustomView
import com.rallemex.corev2.widget.removeIfEmojiExcludeFilterToCustomView

/**
 * Adds the emoji filter to the field's filters when enabled (once), removes it otherwise; the
 * other filters stay as they are.
 */
fun EditText.setEmojiFilterEnabled(enabled: Boolean) {
    filters = (if (enabled) filters.ensureSpecialFilter() else filters.withoutSpecialFilter())
        ?.toTypedArray() ?: emptyArray()
}

/** The filters with the emoji filter added when none is present; null stays null. */
fun Array<InputFilter>?.ensureSpecialFilter(): List<InputFilter>? =
    addIfEmojiExcludeFilterToCustomView()

/** The filters without any emoji filter; null stays null. */
fun Array<InputFilter>?.withoutSpecialFilter(): List<InputFilter>? =
    removeIfEmojiExcludeFilterToCustomView()
