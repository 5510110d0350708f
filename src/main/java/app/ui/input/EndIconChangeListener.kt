/*
 * When attached to a TextInputLayout, shows or hides the end icon to match the current text. It
 * also wires the holder's focus handler and text watcher to the layout's EditText.
 */
package app.ui.input

import app.review.FieldTextWatcher
import app.survey.FocusChangeHandler
import app.ui.endicon.EndIconHolder
import app.ui.layout.InputLayoutAttachListener
import com.google.android.material.textfield.TextInputLayout

class EndIconChangeListener(val holder: EndIconHolder) : InputLayoutAttachListener {

    override fun attachToLayout(inputLayout: TextInputLayout) {
        // The layout must already contain an EditText, or this throws NullPointerException.
        val editText = inputLayout.editText!!
        // The icon starts visible only when the field already has text.
        val shouldShowEndIcon = editText.text.isNotEmpty()
        val textWatcher = holder.textWatcher as FieldTextWatcher
        inputLayout.apply {
            isEndIconVisible = shouldShowEndIcon
            isEndIconCheckable = false
        }
        editText.apply {
            // Setting the focus listener replaces any earlier one on the field.
            onFocusChangeListener = holder.focusListener as FocusChangeHandler
            // Removing before adding keeps a single registration of the watcher when this runs
            // more than once.
            removeTextChangedListener(textWatcher)
            addTextChangedListener(textWatcher)
        }
    }

}
