/*
 * Guards an EditText against text that fails fitsWithinLineLimit: beforeTextChanged records the
 * cursor, and afterTextChanged either stores the new text as lastValidText or shows a dialog and
 * reverts to it.
 */
package app.additionalproduct

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.base.widget.CardMessageEditText
import app.alerter.ActionDispatcher
import reporting.ErrorReporter
import unnamed.dialog

class ValidatingTextWatcher(val view: CardMessageEditText, val editText: EditText) : TextWatcher {
    var lastValidText: String = editText.text.toString()
    var selectionStart: Int = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        selectionStart = editText.selectionStart
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Detaching first keeps the setText in the reject path from re-entering afterTextChanged.
        // The listener is reattached after the try, even when an exception was reported.
        editText.removeTextChangedListener(this)
        try {
            val currentText = editText.text.toString()
            // Rejected input restores the last accepted text and cursor position.
            if (!view.fitsWithinLineLimit(currentText)) {
                view.context.dialog(true) { ActionDispatcher(6)(this) }
                editText.setText(lastValidText)
                // Clamps the saved cursor to the restored length, so a cursor at 12 with 10
                // restored characters lands at 10.
                val newSelection = if (selectionStart > editText.text.length) editText.text.length else selectionStart
                editText.setSelection(newSelection)
            } else {
                lastValidText = editText.text.toString()
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }

        editText.addTextChangedListener(this)
    }
}
