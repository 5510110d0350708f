package input

/** The text field the drop-down picker is built on (Material's TextInputEditText). */
typealias DropDownBase = com.google.android.material.textfield.TextInputEditText
