package snackbar

import androidx.fragment.app.Fragment
import ui.form.errors.ErrorSnackbars

/** Shows [message] in the screen's snackbar. */
fun Fragment.showSnackbar(message: Any?) = ErrorSnackbars.show(this, message)

/** Shows [message] in the screen's error snackbar. */
fun Fragment.showErrorSnackbar(message: Any?) = ErrorSnackbars.showError(this, message)
