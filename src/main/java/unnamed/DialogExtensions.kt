package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder

/**
 * Builds the app's alert dialog (no close button), lets [setup] fill it and shows it; a
 * setCancelable call inside [setup] wins over [cancelable].
 */
fun Context.dialog(cancelable: Boolean = false, setup: CSMaterialAlertDialogBuilder.() -> Unit): AlertDialog =
    CSMaterialAlertDialogBuilder(this, 0, false).apply {
        setCancelable(cancelable)
        setup()
    }.show()

/** The same, in the fragment's context. */
fun Fragment.dialog(cancelable: Boolean = false, setup: CSMaterialAlertDialogBuilder.() -> Unit): AlertDialog =
    requireContext().dialog(cancelable, setup)
