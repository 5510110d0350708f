package app.rxadapter

import androidx.fragment.app.Fragment

/**
 * A callback whose work is picked by eventCategory, for returnItem. Category 6 takes a screen's
 * keyboard state: when the keyboard closes, the view that had the focus in the screen gives it up.
 */
class AppCallbackAdapter(
    private val eventCategory: Int,
    private val returnItem: Any
) : (Boolean) -> Unit {

    override fun invoke(isOpen: Boolean) {
        when (eventCategory) {
            6 -> if (!isOpen) (returnItem as Fragment).view?.findFocus()?.clearFocus()
        }
    }
}
