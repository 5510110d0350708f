// Stand-in for androidx.fragment's transition bounds helper (FragmentTransitionImpl.getBoundsOnScreen,
// not public): the view's bounds on screen written into the rect.
package transition

import android.graphics.Rect
import android.view.View

class TransitionBounds {
    companion object {
        @JvmStatic
        fun capture(rect: Rect, view: View) {
            if (!view.isAttachedToWindow) return
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
