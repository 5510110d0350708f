package com.rallemex.corev2.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference

class DomainTextWatcher(
    private val viewRef: WeakReference<EditText>,
    private val consumer: (Editable?) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

    /**
     * Does nothing once the view is gone. The consumer runs with this watcher detached, so its own
     * edits don't call it again.
     */
    override fun afterTextChanged(p0: Editable?) {
        val editText = viewRef.get() ?: return
        editText.runWithoutWatcher(this) { consumer(p0) }
    }
}
