package dialogs

import com.rallemex.rallemex.R
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder

/** Dialog shortcuts of the pre-checkout steps. */
object DialogExt {
    /** A cancelable message with an optional title and an okay button. */
    @JvmStatic
    fun showMessageModal(host: Any, message: String, title: String?) =
        DialogHelper.showDialog(host, true, false, { builder ->
            if (!title.isNullOrEmpty()) builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(R.string.warning_okay, null)
        })
}

/** An error dialog with the errors' title and an okay button; [setup] may give back the message to show. */
fun showErrorDialog(host: Any, cancelable: Boolean, setup: (CSMaterialAlertDialogBuilder) -> Any?) =
    DialogHelper.showDialog(host, cancelable, { builder ->
        builder.setTitle(R.string.warning_info)
        builder.setPositiveButton(R.string.warning_okay, null)
        setup(builder)
    })
