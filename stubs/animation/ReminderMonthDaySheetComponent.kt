// Stand-in for the listener DefaultItemAnimator puts on a change animation (kind 0: the old holder,
// 1: the new one): at the end it resets the view and drops the holder from the running changes.
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

class ReminderMonthDaySheetComponent(
    private val animator: NoOp,
    private val info: ChangeInfo,
    private val animation: ViewPropertyAnimator,
    private val view: View,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(a: Animator) {
        animation.setListener(null)
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        animator.changeAnimations.remove(if (kind == 0) info.oldHolder else info.newHolder)
    }
}
