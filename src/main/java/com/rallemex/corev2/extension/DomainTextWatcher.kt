/*
 * A TextWatcher that passes each finished edit to a consumer while it is detached from the field,
 * so edits the consumer makes do not call back into it; the field is held only weakly.
 */
package com.rallemex.corev2.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

class DomainTextWatcher(
    private val viewRef: WeakReference<EditText>,
    private val consumer: (Editable?) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Once the field has been collected, edits are ignored.
        val editText = viewRef.get() ?: return
        editText.runWithoutWatcher(this) { consumer(s) }
    }
}
