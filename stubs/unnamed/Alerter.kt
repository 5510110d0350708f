// Stand-in for the top-alert library that the app's toasts use (an alert view laid over an
// activity's or a dialog's window, holding the app's own layout); only the members the app calls.
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

class Alerter private constructor(context: Context, private val window: Window?, layoutId: Int) {

    /** The alert: a frame over the window's content that holds the inflated layout. */
    private val alert = FrameLayout(context)

    /** The inflated layout, inside the alert. */
    val layoutContainer: View? = LayoutInflater.from(context).inflate(layoutId, alert, false)

    private var layoutGravity = Gravity.TOP
    private var dismissible = true
    private var enterAnimation = 0
    /** Kept for the chain; the alert goes at once, so that a new one can take its place. */
    private var exitAnimation = 0
    private val hide = Runnable { dismiss() }

    init {
        alert.addView(layoutContainer)
    }

    /** The gravity of the layout inside the alert (48 is Gravity.TOP). */
    fun setHeight(contentGravity: Int): Alerter = apply {
        (layoutContainer?.layoutParams as? FrameLayout.LayoutParams)?.gravity = contentGravity
    }

    /** The gravity of the alert over the window (48 is Gravity.TOP). */
    fun setWidth(layoutGravity: Int): Alerter = apply { this.layoutGravity = layoutGravity }

    fun setBackgroundColorRes(colorRes: Int): Alerter = apply { alert.setBackgroundResource(colorRes) }

    /** Whether a tap on the alert closes it. */
    fun setDismissible(dismissible: Boolean): Alerter = apply { this.dismissible = dismissible }

    /** The elevation of the alert's background. */
    fun setBackgroundAlpha(elevation: Float): Alerter = apply { alert.elevation = elevation }

    fun setEnterAnimation(animRes: Int): Alerter = apply { enterAnimation = animRes }

    fun setExitAnimation(animRes: Int): Alerter = apply { exitAnimation = animRes }

    /** Lays the alert over the window; it closes itself after [DURATION_MS]. */
    fun show() {
        val decor = window?.decorView as? ViewGroup ?: return
        if (alert.parent == null) {
            decor.addView(alert, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, layoutGravity))
        }
        alert.setOnClickListener(if (dismissible) View.OnClickListener { dismiss() } else null)
        if (enterAnimation != 0) alert.startAnimation(AnimationUtils.loadAnimation(alert.context, enterAnimation))
        alert.removeCallbacks(hide)
        alert.postDelayed(hide, DURATION_MS)
    }

    fun dismiss() {
        alert.removeCallbacks(hide)
        val parent = alert.parent as? ViewGroup ?: return
        parent.removeView(alert)
    }

    companion object {
        const val DURATION_MS = 3000L

        @JvmStatic
        fun create(activity: Activity, layoutId: Int): Alerter = Alerter(activity, activity.window, layoutId)

        @JvmStatic
        fun create(dialog: Dialog, layoutId: Int): Alerter = Alerter(dialog.context, dialog.window, layoutId)
    }
}
