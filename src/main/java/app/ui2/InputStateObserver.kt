package app.ui2

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.ui.states.InputUIState
import com.google.android.material.textfield.TextInputLayout

/**
 * An observer that writes each InputUIState into this input layout: the field's text, the hint
 * when the state names one, and whether the layout is enabled and shown.
 */
fun TextInputLayout.updateHint(): Observer<Any?> = Observer { state ->
    (state as InputUIState?)?.let {
        editText?.setText(it.text)
        it.hintResId?.let { hintRes -> hint = context.getString(hintRes) }
        isEnabled = it.isEnable
        isVisible = it.isVisible
    }
}
