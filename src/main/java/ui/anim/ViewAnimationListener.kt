/*
 * Lets a caller pass three lambdas instead of subclassing the listener; it keeps no state and
 * forwards each animation, which may be null, unchanged.
 */
package ui.anim

import android.view.animation.Animation

/** Hands each callback of a view animation to its own function. */
class ViewAnimationListener(
    private val onAnimationStart: (Animation?) -> Unit,
    private val onAnimationEnd: (Animation?) -> Unit,
    private val onAnimationRepeat: (Animation?) -> Unit
) : Animation.AnimationListener {

    /**
     * Calling the property with invoke is needed: a plain call by this name would pick this member
     * function and recurse forever.
     */
    override fun onAnimationStart(animation: Animation?) = onAnimationStart.invoke(animation)

    override fun onAnimationEnd(animation: Animation?) = onAnimationEnd.invoke(animation)

    override fun onAnimationRepeat(animation: Animation?) = onAnimationRepeat.invoke(animation)
}
