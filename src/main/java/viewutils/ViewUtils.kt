package viewutils

import android.view.View
import androidx.fragment.app.Fragment
import app.util3.CommonUtils

/** Keyboard helpers of the forms: focus an input with the keyboard shown, or hide the keyboard. */
object ViewUtils {
    @JvmStatic
    fun focusInput(view: View) = CommonUtils.showKeyboard(view.context, view)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = CommonUtils.hideKeyboard(fragment)
}
