package animation

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Animates the view from its current height to the height its content needs, then leaves the
 * height to wrap its content again. Resumes after duration; a duration of 0 applies at once.
 */
suspend fun View.animateHeight(duration: Long) {
    val startHeight = height
    measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val endHeight = measuredHeight
    if (duration <= 0L || startHeight == endHeight || !isShown) {
        layoutParams = layoutParams.apply { height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT }
        return
    }
    suspendCancellableCoroutine<Unit> { cont ->
        val animator = ValueAnimator.ofInt(startHeight, endHeight).apply {
            addUpdateListener { animation ->
                layoutParams = layoutParams.apply { height = animation.animatedValue as Int }
            }
            interpolator = DecelerateInterpolator()
            setDuration(duration)
            start()
        }
        postDelayed({
            layoutParams = layoutParams.apply { height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT }
            if (cont.isActive) cont.resume(Unit)
        }, duration)
        cont.invokeOnCancellation { animator.cancel() }
    }
}

/**
 * Fades the view in or out; a hidden view ends as GONE. Resumes after duration; a duration of 0
 * applies at once.
 */
suspend fun View.animateVisibility(visible: Boolean, duration: Long) {
    if (duration <= 0L || isVisible == visible) {
        isVisible = visible
        alpha = 1f
        return
    }
    if (visible) {
        alpha = 0f
        isVisible = true
    }
    suspendCancellableCoroutine<Unit> { cont ->
        val animator = animate().alpha(if (visible) 1f else 0f).setDuration(duration).setListener(null)
        postDelayed({
            if (!visible) {
                isVisible = false
                alpha = 1f
            }
            if (cont.isActive) cont.resume(Unit)
        }, duration)
        cont.invokeOnCancellation { animator.cancel() }
    }
}
