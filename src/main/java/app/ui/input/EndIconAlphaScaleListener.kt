/*
 * Applies each frame of a float animation to the end icon of a CitySearchInput: mode 0 scales the
 * icon, and any other mode sets its alpha.
 */
package app.ui.input

import android.animation.ValueAnimator
import app.ui.endicon.EndIconHolder
import com.rallemex.rallemex.ui.checkout.city.view.CitySearchInput

class EndIconAlphaScaleListener(val holder: EndIconHolder, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // animatedValue must be a Float, so an int-valued animator throws
                // ClassCastException. Scaling both axes by the same value keeps the icon's
                // proportions, e.g. 0.5 draws it at half size.
                val value = animation.animatedValue as Float
                val inputView = holder.view as CitySearchInput
                inputView.getEndIconViewRef().apply {
                    scaleX = value
                    scaleY = value
                }
            }
            else -> {
                val alphaValue = animation.animatedValue as Float
                (holder.view as CitySearchInput).getEndIconViewRef().alpha = alphaValue
            }
        }
    }
}
