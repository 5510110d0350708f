package dialogs

import com.rallemex.rallemex.R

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
