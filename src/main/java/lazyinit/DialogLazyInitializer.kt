package lazyinit

import android.app.Dialog
import app.ui.verification.Hilt_BaseInjectDialogFragment

/**
 * The lazy values of the injected dialogs' base, by index: 0 the ApiHandler of the dialog's view
 * model, 1 its loading dialog, any other the width of the dialog window (90% of the screen's).
 */
class DialogLazyInitializer(
    private val fragment: Hilt_BaseInjectDialogFragment,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> fragment.apiHandlerViewModel.apiHandler
        1 -> Dialog(fragment.requireContext())
        else -> (fragment.resources.displayMetrics.widthPixels * 0.9f).toInt()
    }
}
