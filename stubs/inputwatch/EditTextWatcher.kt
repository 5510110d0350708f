// Stand-in for the Facebook SDK's sensitive-input watcher (automatic event logging); watches nothing.
package inputwatch

import android.widget.EditText

open class EditTextWatcher {
    open fun watch(view: EditText) {}
}
