// Stand-ins for material's text field end-icon delegates (ClearTextEndIconDelegate,
// DropdownMenuEndIconDelegate, PasswordToggleEndIconDelegate: package-private inside the material
// library, so the app's click handler can't name the real ones). Only the members it calls.
package textfield

import android.widget.EditText

/** The clear-text end icon: the EditText it clears, if attached. */
open class ClearTextIconDelegate(val editText: EditText?) {
    open fun refreshIconState() = Unit
}

/** The dropdown end icon. */
open class DropdownIconDelegate {
    var dropdownShown = false
    open fun toggleDropdown() { dropdownShown = !dropdownShown }
}

/** The password toggle end icon. */
open class PasswordToggleIconDelegate(val editText: EditText) {
    open fun refreshIconState() = Unit
}
