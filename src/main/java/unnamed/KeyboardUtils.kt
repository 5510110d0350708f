package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.seltavel.util.hideKeyboard

/** Shows or hides the soft keyboard of an activity's window. */
object KeyboardUtils {
    @JvmStatic
    fun showKeyboard(activity: Activity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
}
