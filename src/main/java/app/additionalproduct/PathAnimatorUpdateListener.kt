/*
 * Draws the tab layout's indicator as a growing part of a measured path: each frame clears
 * indicatorPath, copies the first length times the animated fraction into it, and asks for a
 * redraw.
 */
package app.additionalproduct

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import com.base.widget.AppSwitchTabLayout

class PathAnimatorUpdateListener(
    tabLayout: AppSwitchTabLayout,
    pathMeasure: PathMeasure,
    length: Float
) : ValueAnimator.AnimatorUpdateListener {

    private val length = length
    private val pathMeasure = pathMeasure
    private val tabLayout = tabLayout

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue
        // The animator must produce Float values, as from ValueAnimator.ofFloat, or this cast
        // throws.
        val floatValue = value as Float

        var path : Path? = tabLayout.indicatorPath
        if (path != null) {
            path.reset()
        }

        var float : Float
        // With length 200 and an animated value of 0.25, the copied segment runs from 0 to 50.
        float = length * floatValue

        path = tabLayout.indicatorPath
        pathMeasure.getSegment(
            0.0F,
            float,
            path,
            true
        )

        tabLayout.postInvalidate()

    }

}
