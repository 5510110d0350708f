package options

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet of option rows: a click on a row hands the row's tag to [onOptionSelected] and closes the
 * sheet.
 */
class OptionsSheet : BottomSheetDialogFragment() {

    var onOptionSelected: ((Any?) -> Unit)? = null

    companion object {
        @JvmStatic
        fun onOptionClick(sheet: OptionsSheet, view: View) {
            sheet.onOptionSelected?.invoke(view.tag)
            sheet.dismiss()
        }
    }
}
