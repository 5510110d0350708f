package extensions

import androidx.fragment.app.DialogFragment

/**
 * Closes the dialog; once its state was saved (the screen is going to the background) it closes
 * without keeping that state, instead of throwing. A dialog no longer attached is left alone.
 */
fun DialogFragment.dismissSafely() {
    if (!isAdded) return
    if (isStateSaved) dismissAllowingStateLoss() else dismiss()
}
