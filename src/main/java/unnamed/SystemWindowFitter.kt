package unnamed

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

/** Lets a screen's root view fit inside the system bars. */
object SystemWindowFitter {
    @JvmStatic
    fun fit(fragment: Fragment) {
        val view = fragment.view ?: return
        view.fitsSystemWindows = true
        ViewCompat.requestApplyInsets(view)
    }
}
