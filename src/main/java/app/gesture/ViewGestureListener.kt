/*
 * Routes gestures from a GestureDetector to one of several targets, with kind choosing both the
 * type that target is cast to and which callbacks act. Kind 1 drives a BottomSheetDragHandleView,
 * kinds 2 and 3 zoom and pan the current item of a CSCropImageView or CSCropView, and kind 0
 * passes long presses to a ViewAttacher. A callback with no branch for the current kind falls back
 * to the SimpleOnGestureListener default. The casts use as, so a target that does not match its
 * kind throws ClassCastException on the first gesture that kind handles.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.rallemex.library.crop.view.CSCropImageView
import com.rallemex.library.crop.view.CSCropView
import com.google.android.material.bottomsheet.BottomSheetDragHandleView

class ViewGestureListener(@JvmField val kind: Int, @JvmField val target: Any) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * For kind 1 the result follows whether the handle is clickable. Other kinds get the default,
     * which returns false.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return when (kind) {
            1 -> (target as BottomSheetDragHandleView).isClickable
            else -> super.onDown(e)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (kind) {
            1 -> (target as BottomSheetDragHandleView).e()
            else -> super.onSingleTapConfirmed(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (kind) {
            1 -> {
                val behavior = (target as BottomSheetDragHandleView).e
                if (behavior != null && behavior.ai) {
                    // 5 is the hidden sheet state
                    behavior.u(5)
                    true
                } else {
                    super.onDoubleTap(e)
                }
            }
            2 -> {
                val image = target as CSCropImageView
                // Zooms toward the scale computed for this view, centred on the tapped point. The
                // default onDoubleTap result, false, is what gets returned.
                image.currentItem.animateScale(
                    image,
                    CSCropImageView.doubleTapScaleOf(image),
                    e.x,
                    e.y,
                )
                super.onDoubleTap(e)
            }
            3 -> {
                val view = target as CSCropView
                view.currentItem.animateScale(view, CSCropView.doubleTapScaleOf(view), e.x, e.y)
                super.onDoubleTap(e)
            }
            4 -> {
                e.x
                e.y
                return true
            }
            else -> super.onDoubleTap(e)
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean = when (kind) {
        2 -> {
            val image = target as CSCropImageView
            // The detector reports distance as previous position minus current, so it is negated
            // here. Example: the finger moves 12 px right, distanceX is -12, and the item is
            // translated by +12, which makes it follow the finger.
            image.currentItem.translate(image, -distanceX, -distanceY)
            true
        }
        3 -> {
            val view = target as CSCropView
            // Uses the same negation as kind 2, so the crop view's current item moves with the
            // finger.
            view.currentItem.translate(view, -distanceX, -distanceY)
            true
        }
        else -> super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            0 -> {
                val listener = target as ViewAttacher
                // If no long-click listener is set, the long press is ignored.
                listener.longClickListener?.onLongClick(listener.view)
            }
            else -> super.onLongPress(e)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean = when (kind) {
        0 -> { val listener = target as ViewAttacher; false }
        else -> super.onFling(e1, e2, velocityX, velocityY)
    }
}
