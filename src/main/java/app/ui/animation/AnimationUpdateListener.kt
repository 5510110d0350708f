/*
 * Applies each ValueAnimator frame to one target chosen by the integer kind, casting target to the
 * type that kind expects and copying the animated value into an alpha, progress, offset or height
 * before redraw. Kinds 0, 3, 4, 5 and the fallback read a Float animated value, kind 6 reads an
 * Int, and kind 1 ignores the callback's animator.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import androidx.media3.ui.DefaultTimeBar
import app.types.Logger
import camera.ScreenFlashView
import com.base.views.CustomPieChart
import com.rallemex.library.camera.component.ShutterButton
import components.ReminderMonthDaySheetComponent
import widgets.ClassKind2

class AnimationUpdateListener(val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val it = target as IdentityTransformer
                val progress = animation.animatedValue as Float
                // Scales progress to an integer drawable alpha, so 0.5 becomes 127 after
                // truncation; the unscaled float is kept in alpha.
                it.view.setAlpha((progress * 255).toInt())
                it.alpha = progress
            }
            
            1 -> {
                val this_ = target as ReminderMonthDaySheetComponent
                // Reads the fraction from the component's own fractionAnimator, not the callback's
                // animator, and passes it through the component's interpolator.
                this_.state.progress = this_.interpolator.getInterpolation(this_.fractionAnimator.animatedFraction)
            }
            
            2 -> ShutterButton.applyAnimatedOffset(target as ShutterButton, animation)
            
            3 -> {
                val it = target as ClassKind2
                val mOpacity = animation.animatedValue as Float
                it.view.setAlpha(mOpacity)
            }
            
            4 -> {
                val this_ = target as ScreenFlashView
                val value = animation.animatedValue as Float
                Logger.log("ScreenFlashView", "animateToFullOpacity: value = $value")
                this_.alpha = animation.animatedValue as Float
            }
            
            5 -> {
                val this_ = target as DefaultTimeBar
                this_.cq = animation.animatedValue as Float
                this_.invalidate(this_.a)
            }
            
            6 -> {
                val this_ = target as View
                // Height is in pixels; requestLayout is needed because editing layoutParams in
                // place does not start a new layout pass.
                this_.layoutParams.height = animation.animatedValue as Int
                this_.requestLayout()
            }
            
            else -> {
                val this_ = target as CustomPieChart
                // Redraws after every frame so the chart shows the new progress.
                this_.progress = animation.animatedValue as Float
                this_.invalidate()
            }
        }
    }
}
