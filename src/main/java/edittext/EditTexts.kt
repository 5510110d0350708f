package edittext

import android.widget.EditText

/** Puts the field in typing position: focused, with the cursor after its text. */
fun EditText.type() {
    requestFocus()
    setSelection(text?.length ?: 0)
}
