package ui.form.errors

import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import unnamed.CSToast

/**
 * Short messages of the screens, shown as snackbars over the fragment (over a sheet's own dialog
 * when the fragment is one, so the message is drawn above it). A message is text or a string
 * resource id; a title, when given, stands on the line above it. The trailing Int that some callers
 * pass is the default-argument mask of the compiled calls and changes nothing.
 */
object ErrorSnackbars {

    /** Clicks closer than this to the previous accepted one count as repeated. */
    private const val REPEATED_CLICK_WINDOW_MS = 500L

    private var lastClickTime = 0L

    @JvmStatic
    @JvmOverloads
    fun showError(context: Fragment, message: Any?, title: String? = null, windowInsets: WindowInsetsCompat? = null) {
        make(context, title, message, null, windowInsets)?.show()
    }

    @JvmStatic
    fun showError(context: Fragment, message: Any?, title: String?, anchor: View?, mask: Int) {
        make(context, title, message, anchor, null)?.show()
    }

    @JvmStatic
    fun showError(context: Fragment, message: Any?, anchor: View?, mask: Int) {
        make(context, null, message, anchor, null)?.show()
    }

    @JvmStatic
    fun showSuccess(context: Fragment, message: Any?, title: String?, anchor: View?, mask: Int) {
        make(context, title, message, anchor, null)?.show()
    }

    @JvmStatic
    @JvmOverloads
    fun showMessage(context: Fragment, message: Any?, anchor: View? = null, mask: Int = 0, windowInsets: WindowInsetsCompat? = null) {
        make(context, null, message, anchor, windowInsets)?.show()
    }

    @JvmStatic
    fun show(context: Fragment, message: Any?) {
        make(context, null, message, null, null)?.show()
    }

    @JvmStatic
    fun showSnackbar(context: Fragment, message: Any?, title: String?, anchor: View?, mask: Int) {
        make(context, title, message, anchor, null)?.show()
    }

    /**
     * True when the previous accepted click was less than half a second ago; otherwise the click
     * is accepted and its time kept.
     */
    @JvmStatic
    fun isRepeatedClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < REPEATED_CLICK_WINDOW_MS) return true
        lastClickTime = now
        return false
    }

    /**
     * A toast of the screen, shown as a snackbar above anchor (when given).
     */
    @JvmStatic
    fun toast(context: Fragment, anchor: View?): CSToast = SnackbarToast(context, anchor)

    @JvmStatic
    fun toastHost(context: Fragment, owner: Any?): CSToast = SnackbarToast(context, null)

    @JvmStatic
    fun showToast(toast: CSToast, message: Any, desc: String, type: CSToast.Type) {
        toast.show(message = message, desc = desc, type = type)
    }

    private fun make(context: Fragment, title: String?, message: Any?, anchor: View?, windowInsets: WindowInsetsCompat?): Snackbar? {
        val view = hostView(context) ?: return null
        val body = textOf(context, message)
        val text = if (title.isNullOrEmpty()) body else if (body.isEmpty()) title else "$title\n$body"
        if (text.isEmpty()) return null
        val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        if (anchor != null) snackbar.anchorView = anchor
        if (windowInsets != null) {
            // Keeps the message above the navigation bar of an edge-to-edge sheet.
            val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            snackbar.view.translationY = -bottom.toFloat()
        }
        return snackbar
    }

    private fun hostView(context: Fragment): View? {
        if (context is DialogFragment) {
            context.dialog?.window?.decorView?.let { return it }
        }
        return context.view ?: context.activity?.window?.decorView
    }

    private fun textOf(context: Fragment, message: Any?): String = when (message) {
        null -> ""
        is Int -> context.getString(message)
        else -> message.toString()
    }

    private class SnackbarToast(private val context: Fragment, private val anchor: View?) : CSToast {
        override fun show(message: Any, desc: String, type: CSToast.Type, isCancellable: Boolean, customIconId: Int?) {
            make(context, null, if (desc.isEmpty()) message else "${textOf(context, message)}\n$desc", anchor, null)?.show()
        }
    }
}
