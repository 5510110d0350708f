package app.ui3

import android.content.ClipboardManager
import android.content.Context
import app.ui.AutofillHelper

/**
 * System helpers that views look up from their context.
 */
object ContextUtils {

    @JvmStatic
    fun getAutofillHelper(context: Context): AutofillHelper = AutofillHelper(context)

    /** The clipboard service, or null where the system has none. */
    @JvmStatic
    fun getClipboardManager(context: Context): ClipboardManager? =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
}
