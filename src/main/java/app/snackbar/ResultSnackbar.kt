package app.snackbar

import androidx.fragment.app.Fragment
import ui.form.errors.ErrorSnackbars

/** Shows the success message [message] (a string resource or a text) of a finished step on this screen. */
fun Fragment.showResultSnackbar(message: Any?) = ErrorSnackbars.showSuccess(this, message, null, null, 0)
