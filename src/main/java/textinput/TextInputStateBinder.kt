package textinput

import android.view.View
import android.view.ViewTreeObserver
import com.rallemex.rallemex.ui.checkout.city.view.CitySearchInput

/**
 * Tells [input] whenever focus moves into or out of [layout]; the layout's edit text is added after
 * the input is built, so focus is followed on the whole view tree.
 */
class TextInputStateBinder(private val layout: View, private val input: CitySearchInput) :
    ViewTreeObserver.OnGlobalFocusChangeListener {

    init {
        layout.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalFocusChangeListener(this@TextInputStateBinder)
                v.viewTreeObserver.addOnGlobalFocusChangeListener(this@TextInputStateBinder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalFocusChangeListener(this@TextInputStateBinder)
            }
        })
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        input.onFocusChanged(layout.hasFocus())
    }
}
