package dropdown

import com.base.widget.DropDownTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Empties the dropdown and disables its input layout, so no value of an earlier parent choice is
 * kept (a district or region after its city changed). Setting new items enables it again.
 */
fun DropDownTextView.disableField() {
    selectModel(null, false)
    (parent?.parent as? TextInputLayout)?.isEnabled = false
}
