package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.rallemex.rallemex.R

/** What [alertDialog] shows: its message. */
class AlertContent {
    var message: CharSequence? = null
}

/** Shows a cancelable alert with the message [setup] gives and an OK button. */
fun Context.alertDialog(setup: AlertContent.() -> Unit): AlertDialog {
    val content = AlertContent().apply(setup)
    return DialogHelper.showDialog(this, true, false, { builder ->
        builder.setMessage(content.message)
        builder.setPositiveButton(R.string.warning_okay) { dialog, _ -> dialog.dismiss() }
    })
}
