/*
 * Toggles the end icon of a CitySearchInput at the edges of an animation. Mode 0 shows the icon
 * when the animation starts, and mode 1 hides it when the animation ends. This keeps the icon
 * visible for the whole run. Every other callback falls back to the adapter's empty default.
 */
package app.ui.input

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.endicon.EndIconHolder
import com.rallemex.rallemex.ui.checkout.city.view.CitySearchInput

class EndIconVisibilityListener(val holder: EndIconHolder, val mode: Int) : AnimatorListenerAdapter() {

    /**
     * For mode 0, ending does nothing beyond the base adapter, so the icon stays shown.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            1 -> {
                (holder.view as CitySearchInput).setEndIconVisible(false)
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> {
                (holder.view as CitySearchInput).setEndIconVisible(true)
            }
            else -> super.onAnimationStart(animation)
        }
    }

}
