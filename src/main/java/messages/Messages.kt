package messages

import androidx.fragment.app.Fragment
import ui.form.errors.ErrorSnackbars

/** Shows [message] (a text, a string resource or an error model) in the screen's snackbar. */
fun Fragment.showMessage(message: Any?) = ErrorSnackbars.showMessage(this, message)
